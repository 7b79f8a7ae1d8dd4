/*
 * Sets the four injected fields of PlanManageFragment, one static method per field, by writing
 * them directly; this is why those fields are package-private.
 */
package net.fennovik.yapwork.ui.request.plan.request.manage;

import android.app.ProgressDialog;

import plan.PlanManagePresenter;

import app.attendance.ToastWrapper;

public final class PlanManageFragmentInjector {
  public static void injectAdapter(PlanManageFragment target, PlanManageAdapter adapter) {
    target.adapter = adapter;
  }
  
  public static void injectPresenter(PlanManageFragment target, PlanManagePresenter presenter) {
    target.presenter = presenter;
  }
  
  public static void injectProgressDialog(PlanManageFragment target,
      ProgressDialog progressDialog) {
    target.progressDialog = progressDialog;
  }
  
  public static void injectMessageHelper(PlanManageFragment target, ToastWrapper messageHelper) {
    target.messageHelper = messageHelper;
  }
}
