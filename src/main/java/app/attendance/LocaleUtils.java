package app.attendance;

import java.util.Locale;

public final class LocaleUtils {

    private LocaleUtils() {
    }

    /**
     * The device language, sent to the server as Content-Language.
     */
    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }
}
