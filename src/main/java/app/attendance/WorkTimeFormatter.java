/*
 * Turns an hour-minute string into display text. splitWorkTime parses the two numbers around the
 * colon string resource. formatWorkTimeParts then picks an hours-only, minutes-only or combined
 * string resource in short or long form.
 */
package app.attendance;

import android.content.Context;

import net.fennovik.yapwork.R;

public class WorkTimeFormatter {

    /**
     * 전달된 workTm을 연산하여 총시간String을 반환한다.
     *
     * @param workTm  총근무시간
     * @param isShort true면 {@code _text_total_work_hm} 등 짧은 형태, false면 {@code _text_total_work} 등 기본 형태
     */
    public static String formatWorkTime(Context context, String workTm, boolean isShort) {
        // Blank input is shown as zero hours.
        if (StringUtils.isBlank(workTm))
            return context.getString(isShort ? R.string._text_hour_h : R.string._text_time, 0);
        int[] times = splitWorkTime(context, workTm);

        return formatWorkTimeParts(context, times, isShort);
    }

    public static String formatWorkTimeParts(Context context, int[] times, boolean isShort) {
        int workTmHour = times[0];
        int workTmMin = times[1];

        // Example: {0, 45} gives the minutes form, {2, 0} the hours form and {1, 30} the combined
        // form; {0, 0} falls to the hours form with 0.
        if (workTmHour == 0 && workTmMin != 0) {
            return context.getString(isShort ? R.string._text_minute_m : R.string._text_minute, workTmMin);
        } else if (workTmMin == 0) {
            return context.getString(isShort ? R.string._text_hour_h : R.string._text_time, workTmHour);
        } else {
            return context.getString(isShort ? R.string._text_total_work_hm : R.string._text_total_work, workTmHour, workTmMin);
        }
    }

    public static int[] splitWorkTime(Context context, String workTm) {
        int[] timeArray = new int[2];
        // Blank input returns {0, 0}; a part that fails to parse becomes 0 through
        // StringUtils.parseInt.
        if (!StringUtils.isBlank(workTm)) {
            String[] times = workTm.split(context.getString(R.string.text_colon));
            timeArray[0] = StringUtils.parseInt(times[0]);
            timeArray[1] = StringUtils.parseInt(times[1]);
        }
        return timeArray;
    }
}
