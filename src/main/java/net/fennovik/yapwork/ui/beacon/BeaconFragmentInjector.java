/*
 * Supplies one static setter per @Inject field of BeaconFragment, writing the package-private
 * fields directly, which works only because both classes share this package.
 */
package net.fennovik.yapwork.ui.beacon;

import android.app.ProgressDialog;

import beacon.BeaconPresenter;

import app.attendance.ToastWrapper;

// Assigns injected dependencies to BeaconFragment's fields.
public final class BeaconFragmentInjector {

  public static void setAdapter(BeaconFragment object, BeaconAdapter adapter) {
    object.mAdapter = adapter;
  }

  public static void setPresenter(BeaconFragment object, BeaconPresenter presenter) {
    object.mPresenter = presenter;
  }

  public static void setProgressDialog(BeaconFragment object, ProgressDialog progressDialog) {
    object.mProgressDialog = progressDialog;
  }

  public static void setToastHelper(BeaconFragment object, ToastWrapper toastHelper) {
    object.mToastHelper = toastHelper;
  }
}
