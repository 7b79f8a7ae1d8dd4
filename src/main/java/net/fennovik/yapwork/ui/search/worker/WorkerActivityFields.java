package net.fennovik.yapwork.ui.search.worker;

import android.app.ProgressDialog;

import app.attendance.ToastWrapper;
import app.member.MemberPresenter;

/**
 * Injection setters. presenter, progressDialog and toaster must stay non-private for these
 * assignments to compile.
 */
public final class WorkerActivityFields {
  public static void injectPresenter(WorkerActivity instance, MemberPresenter presenter) {
    instance.presenter = presenter;
  }
  public static void injectProgressDialog(WorkerActivity instance, ProgressDialog progressDialog) {
    instance.progressDialog = progressDialog;
  }
  public static void injectToaster(WorkerActivity instance, ToastWrapper toaster) {
    instance.toaster = toaster;
  }
}
