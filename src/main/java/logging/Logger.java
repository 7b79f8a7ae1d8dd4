/*
 * Static log calls that pass each message and its format arguments unchanged to the matching
 * Timber level.
 */
package logging;

import timber.log.Timber;

/**
 * The app's log calls, handed on to Timber.
 */
public final class Logger {
    /**
     * Only static methods, so no instance is needed.
     */
    private Logger() {
    }

    public static void debug(String message, Object... args) {
        Timber.d(message, args);
    }

    public static void info(String message, Object... args) {
        Timber.i(message, args);
    }

    public static void error(Throwable error) {
        Timber.e(error);
    }

    public static void error(String message, Object... args) {
        Timber.e(message, args);
    }
}
