/*
 * Assigns MakePlanFragment's presenter, list adapter, progress dialog and toast helper from
 * outside the class, each written straight into a package-visible field of the given instance.
 */
package net.fennovik.yapwork.ui.supervision.plan.make;

import android.app.ProgressDialog;

import mvp.PlanManagePresenter;

import net.fennovik.yapwork.ui.supervision.plan.detail.PlanDetailAdapter;

import app.attendance.ToastWrapper;

// Field injection helpers for MakePlanFragment
public final class MakePlanFragmentSetters {

    /**
     * These are plain field writes with no null checks, so the caller must pass a non-null
     * instance.
     */
    public static void setPlanPresenter(MakePlanFragment instance, PlanManagePresenter presenter) {
        instance.planPresenter = presenter;
    }

    public static void setAdapter(MakePlanFragment instance, PlanDetailAdapter adapter) {
        instance.planAdapter = adapter;
    }

    public static void setProgressDialog(MakePlanFragment instance, ProgressDialog dialog) {
        instance.progressDialog = dialog;
    }

    public static void setMessenger(MakePlanFragment instance, ToastWrapper helper) {
        instance.messageHelper = helper;
    }
}
