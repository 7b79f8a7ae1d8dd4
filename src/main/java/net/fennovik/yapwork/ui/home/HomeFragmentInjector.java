/*
 * Assigns already-built dependencies straight into HomeFragment's package-visible fields, with one
 * static method per field. Each method writes a single field and returns without reading the
 * value, so calling one again replaces the earlier instance.
 */
package net.fennovik.yapwork.ui.home;

import android.app.ProgressDialog;

import app.attendance.AutoWorkScheduler;
import app.attendance.GeofenceManager;
import app.attendance.ServiceManager;
import app.attendance.ToastWrapper;

import app.attendance2.AttendancePresenter;

/**
 * Static setters for HomeFragment's injected fields. None checks for null.
 */
public final class HomeFragmentInjector {
    /**
     * Compiles only because the fragment's fields are not private and this class shares its
     * package; making a field private breaks the matching setter.
     */
    public static void injectServiceManager(HomeFragment instance, ServiceManager serviceManager) {
        instance.serviceManager = serviceManager;
    }

    public static void injectGeofenceManager(HomeFragment instance, GeofenceManager geofenceManager) {
        instance.geofenceManager = geofenceManager;
    }

    public static void injectPresenter(HomeFragment instance, AttendancePresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectProgressDialog(HomeFragment instance, ProgressDialog progressDialog) {
        instance.progressDialog = progressDialog;
    }

    public static void injectAutoWorkScheduler(HomeFragment instance, AutoWorkScheduler autoWorkScheduler) {
        instance.autoWorkScheduler = autoWorkScheduler;
    }

    public static void injectToastWrapper(HomeFragment instance, ToastWrapper toastHelper) {
        instance.toastHelper = toastHelper;
    }
}
