/*
 * Static, process-wide map from key to Formatter; register replaces any formatter under the same
 * key, and getCallbacks returns the map itself.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

/**
 * Registry of formatters by key.
 */
public final class CallbackRegistry {

    public interface Formatter {
        String format(Client value);
    }

    private static final Map<String, Formatter> callbacks = new HashMap<String, Formatter>();

    public static Map<String, Formatter> getCallbacks() {
        return callbacks;
    }

    public static void register(String key, Formatter supplier) {
        callbacks.put(key, supplier);
    }

}
