/*
 * Static setters that an injection component can call to assign the presenter, progress dialog and
 * toast helper fields of an ExceptRequestFragment. Each method writes exactly one field and does
 * nothing else.
 */
package net.fennovik.yapwork.ui.request.except.request;

import android.app.ProgressDialog;

import exceptrequest.ExceptRequestRepository;

import app.attendance.ToastWrapper;

public final class ExceptRequestFragmentSetter
{
    public static void injectPresenter(ExceptRequestFragment obj, ExceptRequestRepository presenter)
    {
        obj.presenter = presenter;
    }

    public static void injectProgressDialog(ExceptRequestFragment obj, ProgressDialog progressDialog)
    {
        obj.progressDialog = progressDialog;
    }

    public static void injectToastHelper(ExceptRequestFragment obj, ToastWrapper toastHelper)
    {
        obj.toastHelper = toastHelper;
    }
}
