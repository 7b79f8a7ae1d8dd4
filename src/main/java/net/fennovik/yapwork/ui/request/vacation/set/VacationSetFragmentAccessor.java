/*
 * Static methods that write VacationSetFragment's package-visible progressDialog, toast and
 * presenter fields, so that code holding an instance can supply these dependencies.
 */
package net.fennovik.yapwork.ui.request.vacation.set;

import android.app.ProgressDialog;

import code.CodePresenter;

import app.attendance.ToastWrapper;

public final class VacationSetFragmentAccessor {

  public static void injectProgressDialog(VacationSetFragment instance, ProgressDialog progressDialog) {
    instance.progressDialog = progressDialog;
  }

  public static void injectToast(VacationSetFragment instance, ToastWrapper toast) {
    instance.toast = toast;
  }

  public static void injectPresenter(VacationSetFragment instance, CodePresenter presenter) {
    instance.presenter = presenter;
  }
}
