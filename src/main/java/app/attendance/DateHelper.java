/*
 * Formats dates relative to the current time through DateFormats.formatDate, mostly with the
 * R.string.date_format_view pattern, and maps an integer index to a localized label. Each date
 * method takes a fresh Calendar.getInstance(), shifts it by days or months, sometimes pins the day
 * of week or of month, and then formats it. Each label method switches on the index and keeps a
 * default string for any index not listed. calculateDayDifference counts calendar days between two
 * dates, and isDayDifferenceGreater compares that count with a limit.
 */
package app.attendance;

import android.content.Context;

import java.util.Calendar;
import java.util.Date;

import net.fennovik.yapwork.R;

public class DateHelper {

  /**
   * Formats the current moment with the given pattern; getTodayText supplies the view pattern.
   */
  private static String formatToday(String dateFormat) {
    return DateFormats.formatDate(Calendar.getInstance().getTime(), dateFormat);
  }

  /**
   * Calendar.add carries into months and years, so an offset of -6 on March 3 gives February 25 in
   * a non-leap year; the time of day is kept.
   */
  public static String formatDayOffset(int dayOffset, String dateFormat) {
    Calendar now = Calendar.getInstance();
    now.add(Calendar.DAY_OF_MONTH, dayOffset);
    return DateFormats.formatDate(now.getTime(), dateFormat);
  }

  /**
   * Adding months clamps the day to the target month's length, so March 31 minus one month gives
   * February 28 in a non-leap year.
   */
  public static String formatMonthOffset(int monthOffset, String dateFormat) {
    Calendar now = Calendar.getInstance();
    now.add(Calendar.MONTH, monthOffset);
    return DateFormats.formatDate(now.getTime(), dateFormat);
  }

  /**
   * Changes the caller's calendar to day 1 before formatting; the callers here pass a fresh
   * instance each time.
   */
  public static String formatMonthStart(Context context, Calendar calendar) {
    calendar.set(Calendar.DATE, 1);
    return DateFormats.formatDate(calendar.getTime(), context.getString(R.string.date_format_view));
  }

  public static String formatMonthEnd(Context context, Calendar calendar) {
    // getActualMaximum gives the month's real length, for example 30 for April or 29 for February
    // in a leap year.
    calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DATE));
    return DateFormats.formatDate(calendar.getTime(), context.getString(R.string.date_format_view));
  }

  public static String getTodayText(Context context) {
    return formatToday(context.getString(R.string.date_format_view));
  }

  /**
   * With today included, the span from six days back to today covers seven calendar days.
   */
  public static String getSixDaysAgo(Context context) {
    return formatDayOffset(-6, context.getString(R.string.date_format_view));
  }

  public static String getSevenDaysAgo(Context context) {
    return formatDayOffset(-7, context.getString(R.string.date_format_view));
  }

  public static String getSixDaysAhead(Context context) {
    return formatDayOffset(6, context.getString(R.string.date_format_view));
  }

  public static String getOneMonthAgo(Context context) {
    return formatMonthOffset(-1, context.getString(R.string.date_format_view));
  }

  public static String getSixMonthsAgo(Context context) {
    return formatMonthOffset(-6, context.getString(R.string.date_format_view));
  }

  public static String getThreeMonthsAgo(Context context) {
    return formatMonthOffset(-3, context.getString(R.string.date_format_view));
  }

  /**
   * Setting DAY_OF_WEEK stays within the current week as the locale defines it: with Sunday as
   * first day the result is on or before today, and with Monday as first day it is on or after
   * today.
   */
  public static String getThisWeekSunday(Context context) {
    Calendar now = Calendar.getInstance();
    now.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
    return DateFormats.formatDate(now.getTime(), context.getString(R.string.date_format_view));
  }

  public static String getTwoWeeksAgoSaturday(Context context) {
    // Moving back 14 days before choosing Saturday places the result in the week two weeks before
    // the current one, under the same locale week rule.
    Calendar instance = Calendar.getInstance();
    instance.add(Calendar.DAY_OF_MONTH, -14);
    instance.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
    return DateFormats.formatDate(instance.getTime(), context.getString(R.string.date_format_view));
  }

  public static String getTwoWeeksAgoSunday(Context context) {
    Calendar instance = Calendar.getInstance();
    instance.add(Calendar.DAY_OF_MONTH, -14);
    instance.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
    return DateFormats.formatDate(instance.getTime(), context.getString(R.string.date_format_view));
  }

  public static String getLastWeekSaturday(Context context) {
    // Same as the two-week case, but one week back.
    Calendar instance = Calendar.getInstance();
    instance.add(Calendar.DAY_OF_MONTH, -7);
    instance.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
    return DateFormats.formatDate(instance.getTime(), context.getString(R.string.date_format_view));
  }

  public static String getLastWeekSunday(Context context) {
    Calendar instance = Calendar.getInstance();
    instance.add(Calendar.DAY_OF_MONTH, -7);
    instance.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
    return DateFormats.formatDate(instance.getTime(), context.getString(R.string.date_format_view));
  }

  public static String getThisMonthStart(Context context) {
    return formatMonthStart(context, Calendar.getInstance());
  }

  public static String getThisMonthEnd(Context context) {
    return formatMonthEnd(context, Calendar.getInstance());
  }

  public static String getLastMonthStart(Context context) {
    // Shifting the month first keeps the result in the previous month even on the 31st, because
    // add clamps the day; March 31 becomes February 28, whose start and end are then formatted.
    Calendar instance = Calendar.getInstance();
    instance.add(Calendar.MONTH, -1);
    return formatMonthStart(context, instance);
  }

  public static String getLastMonthEnd(Context context) {
    Calendar instance = Calendar.getInstance();
    instance.add(Calendar.MONTH, -1);
    return formatMonthEnd(context, instance);
  }

  public static String getNextMonthStart(Context context) {
    Calendar instance = Calendar.getInstance();
    instance.add(Calendar.MONTH, 1);
    return formatMonthStart(context, instance);
  }

  public static String getNextMonthEnd(Context context) {
    Calendar instance = Calendar.getInstance();
    instance.add(Calendar.MONTH, 1);
    return formatMonthEnd(context, instance);
  }

  /**
   * Indexes 0 to 2 choose fixed labels and index 3 puts the two dates into _text_between_swag; any
   * other index keeps the text_three_month default.
   */
  public static String getPeriodLabel(Context context, int rangeIndex, String startDate, String endDate) {
    String result = context.getString(R.string.text_three_month);

    switch (rangeIndex) {
      case 0:
        result = context.getString(R.string.text_one_week);
        break;
      case 1:
        result = context.getString(R.string.text_this_month);
        break;
      case 2:
        result = context.getString(R.string.text_next_month);
        break;
      case 3:
        result = context.getString(R.string._text_between_swag, startDate, endDate);
        break;
    }
    return result;
  }

  /**
   * Index 1 repeats the default, so index 1 and any unlisted index both give text_three_month.
   */
  public static String getMonthRangeLabel(Context context, int rangeIndex, String startDate, String endDate) {
    String result = context.getString(R.string.text_three_month);
    switch (rangeIndex) {
      case 0:
        result = context.getString(R.string.text_one_month);
        break;
      case 1:
        result = context.getString(R.string.text_three_month);
        break;
      case 2:
        result = context.getString(R.string.text_six_month);
        break;
      case 3:
        result = context.getString(R.string._text_between_swag, startDate, endDate);
        break;
    }
    return result;
  }

  /**
   * This method has no custom-range case; indexes other than 1 and 2 give text_this_week.
   */
  public static String getWeekRangeLabel(Context context, int rangeIndex, String startDate, String endDate) {
    String result = context.getString(R.string.text_this_week);
    switch (rangeIndex) {
      case 0:
        result = context.getString(R.string.text_this_week);
        break;
      case 1:
        result = context.getString(R.string.text_last_week);
        break;
      case 2:
        result = context.getString(R.string.text_two_last_week);
        break;
    }
    return result;
  }

  /**
   * Shifts the periods one step shorter than getMonthRangeLabel, starting at one week; any
   * unlisted index gives text_one_week.
   */
  public static String getShortRangeLabel(Context context, int rangeIndex, String startDate, String endDate) {
    String result = context.getString(R.string.text_one_week);
    switch (rangeIndex) {
      case 0:
        result = context.getString(R.string.text_one_week);
        break;
      case 1:
        result = context.getString(R.string.text_one_month);
        break;
      case 2:
        result = context.getString(R.string.text_three_month);
        break;
      case 3:
        result = context.getString(R.string._text_between_swag, startDate, endDate);
        break;
    }
    return result;
  }

  /**
   * Has five cases, with the custom range at index 4; any unlisted index gives text_today.
   */
  public static String getDayRangeLabel(Context context, int rangeIndex, String startDate, String endDate) {
    String result = context.getString(R.string.text_today);
    switch (rangeIndex) {
      case 0:
        result = context.getString(R.string.text_today);
        break;
      case 1:
        result = context.getString(R.string.text_one_week);
        break;
      case 2:
        result = context.getString(R.string.text_one_month);
        break;
      case 3:
        result = context.getString(R.string.text_three_month);
        break;
      case 4:
        result = context.getString(R.string._text_between_swag, startDate, endDate);
        break;
    }
    return result;
  }

  /**
   * The custom range is at index 4; any unlisted index gives text_this_month, the same as index 2.
   */
  public static String getWeekMonthRangeLabel(Context context, int rangeIndex, String startDate, String endDate) {
    String result = context.getString(R.string.text_this_month);
    switch (rangeIndex) {
      case 0:
        result = context.getString(R.string.text_this_week);
        break;
      case 1:
        result = context.getString(R.string.text_last_week);
        break;
      case 2:
        result = context.getString(R.string.text_this_month);
        break;
      case 3:
        result = context.getString(R.string.text_last_month);
        break;
      case 4:
        result = context.getString(R.string._text_between_swag, startDate, endDate);
        break;
    }
    return result;
  }

  /**
   * Index 3 returns startDate exactly as passed, not a formatted range.
   */
  public static String getMonthLabel(Context context, int rangeIndex, String startDate) {
    String result = context.getString(R.string.text_this_month);
    switch (rangeIndex) {
      case 0:
        result = context.getString(R.string.text_this_month);
        break;
      case 1:
        result = context.getString(R.string.text_next_month);
        break;
      case 2:
        result = context.getString(R.string.text_last_month);
        break;
      case 3:
        result = startDate;
        break;
    }
    return result;
  }

  /**
   * Like getMonthLabel, except that index 3 puts both dates into _text_between_swag.
   */
  public static String getMonthPeriodLabel(Context context, int rangeIndex, String startDate, String endDate) {
    String result = context.getString(R.string.text_this_month);
    switch (rangeIndex) {
      case 0:
        result = context.getString(R.string.text_this_month);
        break;
      case 1:
        result = context.getString(R.string.text_next_month);
        break;
      case 2:
        result = context.getString(R.string.text_last_month);
        break;
      case 3:
        result = context.getString(R.string._text_between_swag, startDate, endDate);
        break;
    }
    return result;
  }

  /**
   * Uses the same mapping and default as getMonthRangeLabel.
   */
  public static String getQuarterRangeLabel(Context context, int rangeIndex, String startDate, String endDate) {
    String result = context.getString(R.string.text_three_month);
    switch (rangeIndex) {
      case 0:
        result = context.getString(R.string.text_one_month);
        break;
      case 1:
        result = context.getString(R.string.text_three_month);
        break;
      case 2:
        result = context.getString(R.string.text_six_month);
        break;
      case 3:
        result = context.getString(R.string._text_between_swag, startDate, endDate);
        break;
    }
    return result;
  }

  /**
   * The difference is absolute, so argument order does not matter, and a gap equal to days returns
   * false; a 7-day gap with days 7 is not greater.
   */
  public static boolean isDayDifferenceGreater(Date startDate, Date endDate, int days) {
    Calendar startCal = Calendar.getInstance();
    Calendar endCal = Calendar.getInstance();
    startCal.setTime(startDate);
    endCal.setTime(endDate);
    int diffDays = DateHelper.calculateDayDifference(startCal, endCal);
    return diffDays > days;
  }

  /**
   * Compares calendar dates only, ignoring the time of day, so 23:59 and 00:01 on the next day
   * differ by 1. The rounding below absorbs an hour gained or lost through a daylight-saving
   * change between the two January 1 dates.
   */
  public static int calculateDayDifference(Calendar date, Calendar compareDate) {
    int d;
    try {
      // Each year counts with its real length. Jan 1, 2025 against Dec 31, 2024 gives 366 + 1 - 366 = 1.
      int y = (int) Math.round((new java.util.GregorianCalendar(date.get(Calendar.YEAR), 0, 1).getTimeInMillis()
          - new java.util.GregorianCalendar(compareDate.get(Calendar.YEAR), 0, 1).getTimeInMillis()) / 86400000.0); // 년수를 일수로 변환
      // Example in the same non-leap year: March 1 against February 1 gives 60 - 32 + 0 = 28.
      d = date.get(Calendar.DAY_OF_YEAR) - compareDate.get(Calendar.DAY_OF_YEAR) + y;
    } catch (Exception e) {
      // Any failure is logged and counted as 0 days, which isDayDifferenceGreater reports as not
      // greater for any non-negative limit.
      timber.log.Timber.e(e);
      d = 0;
    }
    return Math.abs(d);
  }

}
