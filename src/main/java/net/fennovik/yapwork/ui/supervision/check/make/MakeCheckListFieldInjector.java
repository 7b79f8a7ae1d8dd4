/*
 * Assigns already-built dependencies straight into a MakeCheckListFragment's package-visible
 * fields, with one static setter for each of the adapter, presenter, progress dialog and toast
 * wrapper. Each call overwrites its field with no check, so passing null leaves that field null.
 */
package net.fennovik.yapwork.ui.supervision.check.make;

import android.app.ProgressDialog;

import app.attendance.ToastWrapper;

import presenter.MakeCheckRepository;

public final class MakeCheckListFieldInjector {
    public static void injectAdapter(MakeCheckListFragment instance, MakeCheckListAdapter adapter) {
        instance.adapter = adapter;
    }

    public static void injectPresenter(MakeCheckListFragment instance,
            MakeCheckRepository presenter) {
        instance.presenter = presenter;
    }

    public static void injectProgressDialog(MakeCheckListFragment instance,
            ProgressDialog progressDialog) {
        instance.progressDialog = progressDialog;
    }

    public static void injectMessenger(MakeCheckListFragment instance, ToastWrapper messenger) {
        instance.messenger = messenger;
    }
}
