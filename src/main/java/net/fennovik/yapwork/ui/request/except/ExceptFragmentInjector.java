/*
 * Writes ExceptFragment's package-private adapter, presenter and progressDialog fields directly;
 * onViewCreated needs adapter and presenter set before attachView and setAdapter run.
 */
package net.fennovik.yapwork.ui.request.except;

import android.app.ProgressDialog;

import mvp.ExceptRepository;

public final class ExceptFragmentInjector {
  public static void injectAdapter(ExceptFragment instance, ExceptListAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectPresenter(ExceptFragment instance, ExceptRepository presenter) {
    instance.presenter = presenter;
  }

  public static void injectProgressDialog(ExceptFragment instance, ProgressDialog progressDialog) {
    instance.progressDialog = progressDialog;
  }
}
