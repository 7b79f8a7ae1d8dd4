/*
 * Three int constants used as string resource ids.
 */
package calendar;

public final class StringIds {
    public static final int firstString = 2131886579;
    public static final int secondString = 2131886580;
    public static final int thirdString = 2131886581;
}
