/*
 * Null-safe list helpers: a null list counts as empty and has size zero.
 */
package app.attendance;

import java.util.List;

public class ListUtil {

    public static int size(final List<?> list) {
        return isEmpty(list) ? 0 : list.size();
    }

    public static boolean isEmpty(final List<?> list) {
        return list == null || list.size() == 0;
    }

}
