package net.fennovik.yapwork.ui.login;

import android.app.ProgressDialog;

import app.attendance.ServiceManager;

import app.login.LoginPresenter;

/**
 * Field setters for LoginActivity with no null checks. The ServiceManager lands in initializer
 * regardless of the parameter's name.
 */
public final class LoginActivityInjector {
    public static void injectInitializer(LoginActivity instance, ServiceManager breaker) {
        instance.initializer = breaker;
    }

    public static void injectPresenter(LoginActivity instance, LoginPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectProgressDialog(LoginActivity instance, ProgressDialog progressDialog) {
        instance.progressDialog = progressDialog;
    }
}
