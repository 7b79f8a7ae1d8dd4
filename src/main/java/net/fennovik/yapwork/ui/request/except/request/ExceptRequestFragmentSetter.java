package net.fennovik.yapwork.ui.request.except.request;

import android.app.ProgressDialog;

import exceptrequest.ExceptRequestRepository;

import app.attendance.ToastWrapper;

/**
 * Writes injected objects straight into the fragment's fields, so those fields must stay at least
 * package-private.
 */
public final class ExceptRequestFragmentSetter
{
    public static void injectPresenter(ExceptRequestFragment obj, ExceptRequestRepository v)
    {
        obj.presenter = v;
    }

    public static void injectProgressDialog(ExceptRequestFragment obj, ProgressDialog v)
    {
        obj.progressDialog = v;
    }

    public static void injectMessageHelper(ExceptRequestFragment obj, ToastWrapper v)
    {
        obj.toastHelper = v;
    }
}
