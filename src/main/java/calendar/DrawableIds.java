/*
 * Int constants used as drawable resource ids for two arrow icons.
 */
package calendar;

public final class DrawableIds {
    public static final int leftArrowIcon = 2131230951;
    public static final int rightArrowIcon = 2131230952;
}
