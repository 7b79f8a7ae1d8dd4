/*
 * Writes LoginActivity's injected dependencies straight into its package-visible fields, one
 * static setter per field; each call overwrites any earlier value.
 */
package net.fennovik.yapwork.ui.login;

import android.app.ProgressDialog;

import app.attendance.ServiceManager;

import app.login.LoginPresenter;

/**
 * Field setters for LoginActivity with no null checks.
 */
public final class LoginActivityInjector {
    public static void injectServiceManager(LoginActivity instance, ServiceManager serviceManager) {
        instance.serviceManager = serviceManager;
    }

    public static void injectPresenter(LoginActivity instance, LoginPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectProgressDialog(LoginActivity instance, ProgressDialog progressDialog) {
        instance.progressDialog = progressDialog;
    }
}
