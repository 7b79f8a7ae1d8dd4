/*
 * Assigns an adapter, an AdminRequestRepository used as the presenter, a progress dialog and a
 * toast wrapper into the package-private fields of an AdminReqListFragment, one static method per
 * field.
 */
package net.fennovik.yapwork.ui.supervision.request;

import android.app.ProgressDialog;

import i8.AdminRequestRepository;

import app.attendance.ToastWrapper;

public final class AdminReqListFieldAccessor {
   public static void injectAdapter(AdminReqListFragment instance, AdminReqListAdapter adapter) {
      instance.adapter = adapter;
   }

   /**
    * The repository is stored in the fragment's presenter field.
    */
   public static void injectPresenter(AdminReqListFragment instance, AdminRequestRepository presenter) {
      instance.presenter = presenter;
   }

   public static void injectProgressDialog(AdminReqListFragment instance, ProgressDialog progressDialog) {
      instance.progressDialog = progressDialog;
   }

   public static void injectToaster(AdminReqListFragment instance, ToastWrapper toastWrapper) {
      instance.toaster = toastWrapper;
   }
}
