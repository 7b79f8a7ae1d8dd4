/*
 * Builds activity-bound helpers; each call makes a new progress dialog or toast wrapper tied to
 * the one activity given at construction.
 */
package app.module;

import android.app.ProgressDialog;

import app.attendance.ToastWrapper;

import app.base.BaseActivity;

public final class ActivityModule {

    private final BaseActivity activity;

    public ActivityModule(BaseActivity activity) {
        this.activity = activity;
    }

    public ProgressDialog provideProgressDialog() {
        return new ProgressDialog(activity);
    }

    public ToastWrapper provideToastWrapper() {
        return new ToastWrapper(activity);
    }
}
