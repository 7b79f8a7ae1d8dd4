package api;

import app.zenlero.pref.ZenleRoPrefs;

/**
 * <p>
 * #! 사용자 정보 주입 클래스.
 */
public final class SessionInjector {

    /**
     * 사용자 세션 주입.
     *
     * @param interceptor Interceptor.
     * @param session     Prefs.
     */
    public static void injectSession(UserHeaderInterceptor interceptor, ZenleRoPrefs session) {
        // Sets the package-private field directly; this is the only assignment of session shown.
        interceptor.session = session;
    }

}
