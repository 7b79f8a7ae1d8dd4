package net.fennovik.yapwork.ui.home;

import android.app.ProgressDialog;

import app.attendance.AutoWorkScheduler;
import app.attendance.GeofenceManager;
import app.attendance.ServiceManager;
import app.attendance.ToastWrapper;

import app.attendance2.AttendancePresenter;

/**
 * Static setters for HomeFragment's injected fields. None checks for null. Parameter names do not
 * match their types; the field each method assigns is what counts.
 */
public final class HomeFragmentInjector {
    public static void injectServiceManager(HomeFragment instance, ServiceManager breaker) {
        instance.serviceManager = breaker;
    }

    public static void injectGeofenceManager(HomeFragment instance, GeofenceManager logout) {
        instance.geofenceManager = logout;
    }

    public static void injectPresenter(HomeFragment instance, AttendancePresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectProgressDialog(HomeFragment instance, ProgressDialog progressDialog) {
        instance.progressDialog = progressDialog;
    }

    public static void injectAutoWorkScheduler(HomeFragment instance, AutoWorkScheduler textWatcher) {
        instance.autoWorkScheduler = textWatcher;
    }

    public static void injectToastWrapper(HomeFragment instance, ToastWrapper toast) {
        instance.toastHelper = toast;
    }
}
