/*
 * Static setters that fill CheckMainFragment's package-private adapter, presenter and progress
 * dialog fields from outside the fragment, one field per method.
 */
package net.fennovik.yapwork.ui.check.main;

import android.app.ProgressDialog;

import checkmain.CheckMainPresenter;

public final class CheckMainFieldSetter {
  public static void setAdapter(CheckMainFragment target, CheckMainAdapter adapter) {
    target.adapter = adapter;
  }

  public static void setPresenter(CheckMainFragment target, CheckMainPresenter presenter) {
    target.presenter = presenter;
  }

  public static void setProgressDialog(CheckMainFragment target, ProgressDialog progressDialog) {
    target.progressDialog = progressDialog;
  }
}
