/*
 * Int constant used as the resource id of a day style.
 */
package calendar;

public final class StyleIds {
    public static final int dayStyle = 2131820664;
}
