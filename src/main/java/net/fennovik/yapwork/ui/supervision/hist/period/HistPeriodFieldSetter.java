/*
 * Static setters that write the adapter, the repository-typed presenter, the progress dialog and
 * the toast helper straight into a HistPeriodFragment's package-private fields, letting code in
 * this package supply its dependencies.
 */
package net.fennovik.yapwork.ui.supervision.hist.period;

import android.app.ProgressDialog;

import histperiod.HistPeriodRepository;

import app.attendance.ToastWrapper;

public final class HistPeriodFieldSetter {

    public static void setAdapter(HistPeriodFragment fragment, HistPeriodAdapter adapter) {
        fragment.adapter = adapter;
    }

    public static void setPresenter(HistPeriodFragment fragment, HistPeriodRepository presenter) {
        fragment.presenter = presenter;
    }

    public static void setProgressDialog(HistPeriodFragment fragment, ProgressDialog progressDialog) {
        fragment.progressDialog = progressDialog;
    }

    public static void setToastHelper(HistPeriodFragment fragment, ToastWrapper toastHelper) {
        fragment.toastHelper = toastHelper;
    }
}
