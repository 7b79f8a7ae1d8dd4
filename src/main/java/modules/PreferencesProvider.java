/*
 * Builds a new ToastWrapper on the activity that hosts the module's fragment, on each call.
 */
package modules;

import app.attendance.ToastWrapper;

import app.module.NetworkModule;

/**
 * The toasts of a fragment's activity.
 */
public final class PreferencesProvider {

    private PreferencesProvider() {
    }

    public static ToastWrapper provide(NetworkModule module) {
        return new ToastWrapper(module.getFragment().getActivity());
    }
}
