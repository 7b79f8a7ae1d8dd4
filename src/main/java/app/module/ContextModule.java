/*
 * Hands back, unchanged, the context it was constructed with on every request.
 */
package app.module;

import android.content.Context;

/**
 * The service a ContextComponent serves.
 */
public final class ContextModule {

    private final Context context;

    public ContextModule(Context context) {
        this.context = context;
    }

    public Context provideContext() {
        return context;
    }
}
