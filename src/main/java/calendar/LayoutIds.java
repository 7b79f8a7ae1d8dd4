/*
 * Int constant used as the resource id of a calendar layout.
 */
package calendar;

public final class LayoutIds {
    public static final int calendarLayout = 2131558464;
}
