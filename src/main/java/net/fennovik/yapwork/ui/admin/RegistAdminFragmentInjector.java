/*
 * Static setters that write the ProgressDialog, the RegistAdminAdapter, the AdminRepository
 * presenter and the ToastWrapper into a RegistAdminFragment's injected fields. Each one overwrites
 * the field and none checks for null.
 */
package net.fennovik.yapwork.ui.admin;

import android.app.ProgressDialog;

import mvp.AdminRepository;

import app.attendance.ToastWrapper;

public final class RegistAdminFragmentInjector {
    public static void injectProgressDialog(RegistAdminFragment fragment, ProgressDialog progressDialog) {
        fragment.progressDialog = progressDialog;
    }

    public static void injectAdapter(RegistAdminFragment fragment, RegistAdminAdapter adapter) {
        fragment.adapter = adapter;
    }

    public static void injectPresenter(RegistAdminFragment fragment, AdminRepository presenter) {
        fragment.presenter = presenter;
    }

    public static void injectToaster(RegistAdminFragment fragment, ToastWrapper toaster) {
        fragment.toaster = toaster;
    }
}
