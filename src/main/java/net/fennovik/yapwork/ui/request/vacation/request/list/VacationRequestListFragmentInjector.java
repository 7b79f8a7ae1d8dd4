/*
 * Writes the fragment's package-private adapter, presenter and progress-dialog fields from outside
 * through static setters; onViewCreated reads the adapter and presenter, so both must be set by
 * then.
 */
package net.fennovik.yapwork.ui.request.vacation.request.list;

import android.app.ProgressDialog;

import app.request.RequestPresenter;

public final class VacationRequestListFragmentInjector {

  public static void setProgressDialog(VacationRequestListFragment target, ProgressDialog progressDialog) {
    target.progressDialog = progressDialog;
  }

  public static void setAdapter(VacationRequestListFragment target, VacationRequestListAdapter adapter) {
    target.adapter = adapter;
  }

  public static void setPresenter(VacationRequestListFragment target, RequestPresenter presenter) {
    target.presenter = presenter;
  }
}
