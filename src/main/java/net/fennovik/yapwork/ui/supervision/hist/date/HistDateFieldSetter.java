/*
 * Static setters that write an adapter, presenter or progress dialog straight into a
 * HistDateFragment's package-private fields, letting code in this package supply the fragment's
 * dependencies.
 */
package net.fennovik.yapwork.ui.supervision.hist.date;

import android.app.ProgressDialog;

import histdate.HistDatePresenter;

public final class HistDateFieldSetter {

    public static void setAdapter(HistDateFragment fragment, HistDateAdapter adapter) {
        fragment.adapter = adapter;
    }

    public static void setPresenter(HistDateFragment fragment, HistDatePresenter presenter) {
        fragment.presenter = presenter;
    }

    public static void setProgressDialog(HistDateFragment fragment, ProgressDialog progressDialog) {
        fragment.progressDialog = progressDialog;
    }
}
