/*
 * Writes the presenter and toast wrapper straight into the fragment's package-visible @Inject
 * fields; each method sets exactly one field.
 */
package net.fennovik.yapwork.ui.supervision.hist;

import admin.AdminPresenter;

import app.attendance.ToastWrapper;

public final class AdminHistoryFragmentInjector {

  public static void injectPresenter(AdminHistoryFragment target, AdminPresenter presenter) {
    target.presenter = presenter;
  }

  public static void injectToastHelper(AdminHistoryFragment target, ToastWrapper toastHelper) {
    target.toastHelper = toastHelper;
  }
}
