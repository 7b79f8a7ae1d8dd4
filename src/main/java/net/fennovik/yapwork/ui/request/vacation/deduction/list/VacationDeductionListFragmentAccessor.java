/*
 * Public static setters write the progress dialog, adapter and presenter into a
 * VacationDeductionListFragment's package-private fields; nothing else in the fragment assigns the
 * adapter or presenter, and each setter only stores the reference.
 */
package net.fennovik.yapwork.ui.request.vacation.deduction.list;

import android.app.ProgressDialog;

import vacationdeductionlist.VacationDeductionListRepository;

public final class VacationDeductionListFragmentAccessor {
  public static void setProgressDialog(VacationDeductionListFragment instance,
      ProgressDialog progressDialog) {
    instance.progressDialog = progressDialog;
  }

  public static void setAdapter(VacationDeductionListFragment instance,
      VacationDeductionListAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void setPresenter(VacationDeductionListFragment instance,
      VacationDeductionListRepository presenter) {
    instance.presenter = presenter;
  }
}
