/*
 * Gives injection code one setter for each injected field of VacationSetListFragment, and each
 * value is stored as given.
 */
package net.fennovik.yapwork.ui.request.vacation.set.list;

import android.app.ProgressDialog;

import vacationsetlist.VacationSetListRepository;

/**
 * Writes the package-private fields directly. getComponent().inject must run before onViewCreated
 * uses them.
 */
public final class VacationSetListFragmentAccessor {

  /**
   * No null check; a null presenter fails only later, when onViewCreated calls attachView.
   */
  public static void setPresenter(VacationSetListFragment target, VacationSetListRepository presenter) {
    target.presenter = presenter;
  }

  public static void setAdapter(VacationSetListFragment target, VacationSetListAdapter adapter) {
    target.adapter = adapter;
  }

  public static void setProgressDialog(VacationSetListFragment target, ProgressDialog progressDialog) {
    target.progressDialog = progressDialog;
  }
}
