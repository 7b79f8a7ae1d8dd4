/*
 * Writes MainActivity's package-private presenter and toaster fields from outside the class, so
 * both are set before onCreate calls the presenter.
 */
package net.fennovik.yapwork.ui.main;

import app.attendance.ToastWrapper;

import app.main.UserPresenter;

/**
 * Sets the injected fields of {@link MainActivity}.
 */
public final class MainActivityFieldSetter {
    public static void setPresenter(MainActivity target, UserPresenter value) {
        target.presenter = value;
    }

    public static void setToaster(MainActivity target, ToastWrapper value) {
        target.toaster = value;
    }
}
