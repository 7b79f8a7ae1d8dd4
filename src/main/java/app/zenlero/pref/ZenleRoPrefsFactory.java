package app.zenlero.pref;

import android.content.Context;

import javax.inject.Provider;

/**
 * {@link ZenleRoPrefs}의 팩토리
 */
public final class ZenleRoPrefsFactory implements Provider<ZenleRoPrefs> {
    private final Provider<Context> contextProvider;

    public ZenleRoPrefsFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    /**
     * Builds a new ZenleRoPrefs on every call, using the Context the provider returns at that
     * moment. Nothing is cached here.
     */
    @Override
    public ZenleRoPrefs get() {
        return newPrefs(contextProvider.get());
    }

    public static ZenleRoPrefsFactory create(Provider<Context> contextProvider) {
        return new ZenleRoPrefsFactory(contextProvider);
    }

    public static ZenleRoPrefs newPrefs(Context context) {
        return new ZenleRoPrefs(context);
    }
}
