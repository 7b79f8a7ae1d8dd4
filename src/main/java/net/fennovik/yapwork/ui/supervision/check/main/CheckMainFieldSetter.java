/*
 * Writes the two package-visible dependency fields of a given CheckMainFragment, presenter and
 * progressDialog, each static setter simply assigning its argument as passed.
 */
package net.fennovik.yapwork.ui.supervision.check.main;

import android.app.ProgressDialog;

import checkmain.SupervisionCheckMainRepository;

public final class CheckMainFieldSetter {
  public static void setPresenter(CheckMainFragment instance, SupervisionCheckMainRepository presenter) {
    instance.presenter = presenter;
  }

  public static void setProgressDialog(CheckMainFragment instance, ProgressDialog progressDialog) {
    instance.progressDialog = progressDialog;
  }
}
