/*
 * Writes a progress dialog, a list adapter, a work-plan presenter and a toast wrapper into the
 * matching package-private fields of a TeamPlanManageFragment, with one static method per
 * dependency and no checks or call order between them.
 */
package net.fennovik.yapwork.ui.supervision.plan.manage;

import android.app.ProgressDialog;

import app.workplan.WorkPlanPresenter;

import app.attendance.ToastWrapper;

public final class TeamPlanManageFieldAccessor {
   public static void injectProgressDialog(TeamPlanManageFragment instance, ProgressDialog progressDialog) {
      instance.progressDialog = progressDialog;
   }

   public static void injectAdapter(TeamPlanManageFragment instance, TeamPlanListAdapter adapter) {
      instance.adapter = adapter;
   }

   public static void injectPresenter(TeamPlanManageFragment instance, WorkPlanPresenter presenter) {
      instance.presenter = presenter;
   }

   public static void injectToaster(TeamPlanManageFragment instance, ToastWrapper toastWrapper) {
      // The toast wrapper is stored in the field named messenger.
      instance.messenger = toastWrapper;
   }
}
