/*
 * Checks that the hand-written components use to reject nulls; each one throws at once when its
 * check fails.
 */
package injection;

/**
 * Null checks for the hand-written DI components.
 */
public final class ProviderUtils {

    private ProviderUtils() {
    }

    /**
     * Returns the reference so the check can wrap an expression inline.
     */
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    public static <T> T checkNotNullFromComponent(T reference) {
        if (reference == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return reference;
    }

    /**
     * clazz is only used to name the missing part in the message.
     */
    public static <T> void checkBuilderRequirement(T requirement, Class<T> clazz) {
        if (requirement == null) {
            throw new IllegalStateException(clazz.getCanonicalName() + " must be set");
        }
    }
}
