/*
 * Assigns each of InspectFragment's four injected fields directly. This works because those fields
 * are package-private. Each setter overwrites its field without any check.
 */
package net.fennovik.yapwork.ui.supervision.check.Inspect;

import android.app.ProgressDialog;

import app.base2.BasePresenter;

import app.attendance.ToastWrapper;

public final class InspectFragmentFieldSetter {
  public static void setAdapter(InspectFragment target, InspectAdapter adapter) {
    target.adapter = adapter;
  }

  public static void setPresenter(InspectFragment target, BasePresenter presenter) {
    target.presenter = presenter;
  }

  public static void setProgressDialog(InspectFragment target, ProgressDialog progressDialog) {
    target.progressDialog = progressDialog;
  }

  public static void setToastHelper(InspectFragment target, ToastWrapper toastHelper) {
    target.toastHelper = toastHelper;
  }
}
