/*
 * Static setters that write a PlanRequestFragment's adapter, presenter, progress dialog and toast
 * helper fields from outside the fragment, one field per method, with no checks. They rely on
 * those fields being reachable from this package.
 */
package net.fennovik.yapwork.ui.request.plan.request;

import android.app.ProgressDialog;

import app.attendance.ToastWrapper;

import planschedule.PlanSchedulePresenter;

import net.fennovik.yapwork.ui.supervision.plan.detail.PlanDetailAdapter;

public final class PlanRequestFragmentSetters {
	
	/**
	 * Overwrites any adapter already set; passing null clears it.
	 */
	public static void setAdapter(final PlanRequestFragment instance, final PlanDetailAdapter adapter) {
		instance.adapter = adapter;
	}
	
	public static void setPresenter(final PlanRequestFragment instance, final PlanSchedulePresenter presenter) {
		instance.presenter = presenter;
	}
	
	public static void setProgressDialog(final PlanRequestFragment instance,
	                                     final ProgressDialog progressDialog) {
		instance.progressDialog = progressDialog;
	}
	
	public static void setToastHelper(final PlanRequestFragment instance,
	                                final ToastWrapper toastHelper) {
		instance.toastHelper = toastHelper;
	}
}
