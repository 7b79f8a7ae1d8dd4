package modules;

import android.app.ProgressDialog;

import app.module.NetworkModule;

/**
 * The progress dialog of a fragment's activity.
 */
public final class RetrofitProvider {

    private RetrofitProvider() {
    }

    public static ProgressDialog provide(NetworkModule module) {
        return new ProgressDialog(module.getFragment().getActivity());
    }
}
