/*
 * Public static setters assign the progress dialog, toast wrapper and presenter straight into a
 * VacationDeductionFragment's fields, letting code outside the fragment supply these dependencies;
 * each call only stores the reference and checks nothing.
 */
package net.fennovik.yapwork.ui.request.vacation.deduction;

import android.app.ProgressDialog;

import vacationdeduction.VacationDeductionPresenter;

import app.attendance.ToastWrapper;

public final class VacationDeductionFragmentAccessor {
  public static void setProgressDialog(VacationDeductionFragment instance,
      ProgressDialog progressDialog) {
    instance.progressDialog = progressDialog;
  }

  public static void setMessageHelper(VacationDeductionFragment instance, ToastWrapper messageHelper) {
    instance.messageHelper = messageHelper;
  }

  public static void setPresenter(VacationDeductionFragment instance,
      VacationDeductionPresenter presenter) {
    instance.presenter = presenter;
  }
}
