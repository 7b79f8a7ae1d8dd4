/*
 * Sets the fragment's package-private injected toastHelper field directly from injection code.
 */
package net.fennovik.yapwork.ui.supervision;

import app.attendance.ToastWrapper;

public final class AdminStatusFragmentInjector {
  public static void setToastHelper(AdminStatusFragment target, ToastWrapper toastHelper) {
    target.toastHelper = toastHelper;
  }
}
