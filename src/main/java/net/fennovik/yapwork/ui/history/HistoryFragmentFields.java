/*
 * Each static method writes one supplied dependency straight into the matching field of a
 * HistoryFragment: the adapter, presenter, progress dialog or toast wrapper, so code in this
 * package can fill the fragment from outside it.
 */
package net.fennovik.yapwork.ui.history;

import android.app.ProgressDialog;

import app.attendance.ToastWrapper;

import app.commute.CommutePresenter;

public final class HistoryFragmentFields {
  public static void injectAdapter(HistoryFragment instance, HistoryAdapter adapter) {
    instance.adapter = adapter;
  }
  public static void injectPresenter(HistoryFragment instance, CommutePresenter presenter) {
    instance.presenter = presenter;
  }
  public static void injectProgressDialog(HistoryFragment instance, ProgressDialog progressDialog) {
    instance.progressDialog = progressDialog;
  }
  public static void injectToastWrapper(HistoryFragment instance, ToastWrapper toastWrapper) {
    instance.toastWrapper = toastWrapper;
  }
}
