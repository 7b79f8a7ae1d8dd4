/*
 * Sets the injected presenter and toast fields directly, which same-package access to those
 * package-private fields allows without reflection.
 */
package net.fennovik.yapwork.ui.splash;

import app.attendance.ToastWrapper;

import splash.SplashPresenter;

public final class SplashActivityInjector {
  public static void setPresenter(SplashActivity target, SplashPresenter presenter) {
    target.presenter = presenter;
  }

  public static void setToastHelper(SplashActivity target, ToastWrapper toastHelper) {
    target.toastHelper = toastHelper;
  }
}
