/*
 * Each static method writes one supplied dependency straight into the matching package-visible
 * field of a CommuteUpdateActivity: the presenter, the progress dialog and the toast wrapper.
 */
package net.fennovik.yapwork.ui.history.update;

import android.app.ProgressDialog;

import app.attendance.ToastWrapper;

import commute.UpdateCommutePresenter;

public final class CommuteUpdateActivityFields {
  public static void injectPresenter(CommuteUpdateActivity instance, UpdateCommutePresenter presenter) {
    instance.presenter = presenter;
  }
  public static void injectProgressDialog(CommuteUpdateActivity instance, ProgressDialog progressDialog) {
    instance.progressDialog = progressDialog;
  }
  public static void injectMessenger(CommuteUpdateActivity instance, ToastWrapper messenger) {
    instance.messenger = messenger;
  }
}
