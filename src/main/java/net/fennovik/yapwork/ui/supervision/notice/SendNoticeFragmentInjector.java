/*
 * Static setters the injection component uses to assign the presenter, progress dialog and toaster
 * of a SendNoticeFragment directly, which is why those fields are not private.
 */
package net.fennovik.yapwork.ui.supervision.notice;

import android.app.ProgressDialog;

import sendnotice.SendNoticeRepository;

import app.attendance.ToastWrapper;

public final class SendNoticeFragmentInjector {

  public static void injectPresenter(SendNoticeFragment instance, SendNoticeRepository value) {
    instance.presenter = value;
  }

  public static void injectProgressDialog(SendNoticeFragment instance, ProgressDialog value) {
    instance.progressDialog = value;
  }

  public static void injectToaster(SendNoticeFragment instance, ToastWrapper value) {
    instance.toaster = value;
  }
}
