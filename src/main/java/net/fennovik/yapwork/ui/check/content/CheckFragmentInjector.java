/*
 * Static setters that write CheckFragment's two package-private @Inject fields, the presenter and
 * the progress dialog, from the same package.
 */
package net.fennovik.yapwork.ui.check.content;

import android.app.ProgressDialog;

import check.CheckContentRepository;

// Assigns injected dependencies to CheckFragment's fields.
public final class CheckFragmentInjector {

  public static void setPresenter(CheckFragment object, CheckContentRepository presenter) {
    object.mPresenter = presenter;
  }

  public static void setProgressDialog(CheckFragment object, ProgressDialog progressDialog) {
    object.mProgressDialog = progressDialog;
  }
}
