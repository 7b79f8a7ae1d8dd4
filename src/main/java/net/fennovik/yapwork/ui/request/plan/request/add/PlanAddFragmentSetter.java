/*
 * Each static method assigns one @Inject field of the fragment directly; this works because those
 * fields are package-private and this class is in the same package.
 */
package net.fennovik.yapwork.ui.request.plan.request.add;

import android.app.ProgressDialog;

import app.plantime.PlanTimeAddPresenter;

import app.attendance.ToastWrapper;

public final class PlanAddFragmentSetter {
    public static void injectPresenter(PlanAddFragment fragment, PlanTimeAddPresenter presenter) {
        fragment.presenter = presenter;
    }

    public static void injectProgressDialog(PlanAddFragment fragment, ProgressDialog progressDialog) {
        fragment.progressDialog = progressDialog;
    }

    public static void injectMessageHelper(PlanAddFragment fragment, ToastWrapper messageHelper) {
        fragment.messageHelper = messageHelper;
    }
}
