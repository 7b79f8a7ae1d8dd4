package app.module;

import app.base.BaseFragment;

/**
 * The fragment whose activity hosts the progress dialog and the toasts given to it.
 */
public final class NetworkModule {

    final BaseFragment fragment;

    public NetworkModule(BaseFragment fragment) {
        this.fragment = fragment;
    }

    public BaseFragment getFragment() {
        return fragment;
    }
}
