/*
 * Static setters that assign the fragment's three injected fields directly, one field per method.
 * They rely on those fields being package-visible in this package.
 */
package net.fennovik.yapwork.ui.request.vacation.request;

import android.app.ProgressDialog;

import app.vacation.VacationRequestPresenter;

import app.attendance.ToastWrapper;

public final class VacationRequestFragmentSetter {
  public static void injectProgressDialog(final VacationRequestFragment target, 
      final ProgressDialog progressDialog) {
    target.progressDialog = progressDialog;
  }

  public static void injectMessageHelper(final VacationRequestFragment target, 
      final ToastWrapper messageHelper) {
    target.messageHelper = messageHelper;
  }

  public static void injectPresenter(final VacationRequestFragment target, 
      final VacationRequestPresenter presenter) {
    target.presenter = presenter;
  }
}
