/*
 * Lets code outside WebFragment set its package-private progressDialog field, which the fragment's
 * page callbacks later show and dismiss.
 */
package net.fennovik.yapwork.ui.web;

import android.app.ProgressDialog;

public final class WebFragmentProgressSetter {
    public static void setProgressDialog(WebFragment target, ProgressDialog progressDialog) {
        target.progressDialog = progressDialog;
    }
}
