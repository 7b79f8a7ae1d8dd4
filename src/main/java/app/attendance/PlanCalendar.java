/*
 * Builds the monthly plan calendar from per-day plan entries. fillWeekDates expands API entries
 * into whole Sunday-to-Saturday weeks. addWorkTimeTotals inserts a work-time total row ahead of
 * each week. groupPlanByMonth splits a week-aligned list into PlanMonthData groups keyed by
 * year-month. The last two index days in blocks of seven, so they assume input that starts on a
 * week boundary and holds whole weeks.
 */
package app.attendance;

import android.content.Context;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.PlanMonthData;
import net.fennovik.yapwork.data.model.UserPlanData;

public class PlanCalendar {

  /**
   * Walks the days in blocks of seven. weekList collects the current week, and at each boundary
   * that week moves into tempList, the weeks not yet assigned a month. Once a week holding a first
   * day has been seen, the pending weeks are closed into a group named after the year-month of
   * tempList's seventh day, or appended to the previous group when that name matches.
   */
  public static List<PlanMonthData> groupPlanByMonth(Context ctx, List<UserPlanData> userPlanList) {
    int len = ListUtil.size(userPlanList);
    List<PlanMonthData> planList = new ArrayList<>();

    if (len > 0) {
      List<UserPlanData> weekList = new ArrayList<>();
      List<UserPlanData> tempList = new ArrayList<>();
      boolean containsFirstDay = false;
      boolean firstToThursday = false;

      for (int i = 0; i < len; i++) {
        // Here i is the first day of a new week, so weekList holds the whole previous week.
        if (i != 0 && i % 7 == 0) {
          // containsFirstDay stays set until a group closes, so weeks keep piling into tempList
          // until a week with a first day has finished.
          if (containsFirstDay && !ListUtil.isEmpty(tempList)) {
            // The seventh entry is the last day of the oldest pending week, and it decides the
            // group's year-month.
            final String date = tempList.get(6).getDate();

            String prevYearMonth = null;
            int prevSize = ListUtil.size(planList);
            if (prevSize > 0) {
              prevYearMonth = planList.get(prevSize - 1).getDate();
            }
            String yearMonth = DateFormats.convertDate(
              date,
              ctx.getString(R.string.date_format_view),
              ctx.getString(R.string.date_format_view_year_month)
            );
            if (!yearMonth.equals(prevYearMonth)) {
              // With the first day at position 0 to 3, the week holding it is left out of this
              // group and starts the next pending block below.
              if (firstToThursday) {
                PlanMonthData currData = new PlanMonthData(yearMonth, tempList);
                planList.add(currData);
              } else {
                // the first day falls late in the week, so that week joins the new month
                tempList.addAll(weekList);
                PlanMonthData currData = new PlanMonthData(yearMonth, tempList);
                planList.add(currData);
                weekList = new ArrayList<>();
              }
            } else {
              // Same year-month as the last group, so the pending weeks extend it instead of
              // creating a duplicate.
              final int lastIdx = prevSize - 1;
              PlanMonthData prevData = planList.get(lastIdx);
              prevData.getDateList().addAll(tempList);
            }

            tempList = new ArrayList<>();
            containsFirstDay = false;
            firstToThursday = false;
          }

          tempList.addAll(weekList);
          weekList = new ArrayList<>();
        }

        int dayOfWeek = i % 7;

        UserPlanData data = userPlanList.get(i);

        // A date string ending in 01 is taken as the first of a month. Its position in the week,
        // with 0 as the block's first day, sets firstToThursday; for example, position 3 gives
        // true and position 5 gives false.
        if (data.getDate().endsWith("01")) {
          firstToThursday = dayOfWeek < 4;
          containsFirstDay = true;
        }

        weekList.add(data);
      }

      // The final week is flushed the same way, but always into a group whatever firstToThursday
      // says. tempList.get(6) needs at least seven entries, which whole weeks provide.
      if (!ListUtil.isEmpty(weekList)) {
        tempList.addAll(weekList);
        final String date = tempList.get(6).getDate();
        String prevYearMonth = null;
        int prevSize = ListUtil.size(planList);
        if (prevSize > 0) {
          prevYearMonth = planList.get(prevSize - 1).getDate();
        }
        String yearMonth = DateFormats.convertDate(
          date,
          ctx.getString(R.string.date_format_view),
          ctx.getString(R.string.date_format_view_year_month)
        );
        if (!yearMonth.equals(prevYearMonth)) {
          PlanMonthData currData = new PlanMonthData(yearMonth, tempList);
          planList.add(currData);
        } else {
          final int lastIdx = prevSize - 1;
          PlanMonthData prevData = planList.get(lastIdx);
          prevData.getDateList().addAll(tempList);
        }
      }
    }
    return planList;
  }

  /**
   * Returns a copy of planList with a total row inserted before each block of seven days. It walks
   * backwards so that inserting at index i never shifts entries still to be visited. Hours and
   * minutes from WorkTimeFormatter.splitWorkTime are summed per block, and minutes of 60 or more
   * carry into hours; for example, 9 h plus 150 min becomes 11 h 30 min. Blank work times add
   * nothing.
   */
  public static List<UserPlanData> addWorkTimeTotals(Context ctx, List<UserPlanData> planList) {
    // Copying keeps the caller's list unchanged; only the list is copied, not its entries.
    List<UserPlanData> mergeList = new ArrayList<>(planList);
    int len = ListUtil.size(mergeList);
    if (len > 0) {
      int totalHour = 0;
      int totalMin = 0;
      for (int i = len - 1; i >= 0; i--) {
        final UserPlanData data = mergeList.get(i);
        String calcWorkTime = data.getCalcWorkTime();
        if (!StringUtils.isBlank(calcWorkTime)) {
          final int[] totals = WorkTimeFormatter.splitWorkTime(ctx, calcWorkTime);

          totalHour = totalHour + totals[0];
          totalMin = totalMin + totals[1];
        }

        // At a block's first day the sums already include that day, so the row inserted at i lands
        // just ahead of the block it totals.
        if (i != 0 && i % 7 == 0) {

          if (totalMin >= 60) {
            int hour = totalMin / 60;
            totalHour = totalHour + hour;
            totalMin = totalMin % 60;
          }
          UserPlanData totalsData = new UserPlanData(UserPlanData.VIEW_TYPE_WORK_TIME, ctx.getString(R.string._text_between_colon_number, totalHour, totalMin));
          mergeList.add(i, totalsData);
          totalHour = 0;
          totalMin = 0;
        }

        // The first block has no boundary check at i == 0 above, so its row is added here at the
        // head.
        if (i == 0) {
          if (totalMin >= 60) {
            int hour = totalMin / 60;
            totalHour = totalHour + hour;
            totalMin = totalMin % 60;
          }
          UserPlanData totalsData = new UserPlanData(UserPlanData.VIEW_TYPE_WORK_TIME, ctx.getString(R.string._text_between_colon_number, totalHour, totalMin));
          mergeList.add(0, totalsData);
        }
      }
    }

    return mergeList;
  }

  /**
   * Produces one entry per day from the Sunday on or before the start date to the Saturday on or
   * after the end date. A null start or end is taken from the first or last API entry, so the API
   * list is expected in date order. For each day a segmentedSchedule entry wins, then the API
   * entry for that date, else a new UserPlanData holding only the date. An empty API list returns
   * an empty list even when dates are given.
   */
  public static List<UserPlanData> fillWeekDates(Context ctx, List<UserPlanData> apiUserPlanList, Date startDate, Date endDate, Map<String, UserPlanData> segmentedSchedule) {
    int len = ListUtil.size(apiUserPlanList);
    List<UserPlanData> calendarPlanList = new ArrayList<>();

    if (len > 0) {

      // Later entries with the same date replace earlier ones in this map.
      Map<String, UserPlanData> apiPlanMap = new HashMap<>();
      for (UserPlanData userPlanData : apiUserPlanList) {
        apiPlanMap.put(userPlanData.getDate(), userPlanData);
      }

      Date calendarStartDate;
      if (startDate == null) {
        calendarStartDate = DateFormats.parseDate(apiUserPlanList.get(0).getDate(), ctx.getString(R.string.date_format_view));
      } else {
        calendarStartDate = startDate;
      }

      Date calendarEndDate;
      if (endDate == null) {
        calendarEndDate = DateFormats.parseDate(apiUserPlanList.get(len - 1).getDate(), ctx.getString(R.string.date_format_view));
      } else {
        calendarEndDate = endDate;
      }

      Calendar startCal = Calendar.getInstance();
      startCal.setTime(calendarStartDate);

      // start at the first hour of the day
      startCal.set(Calendar.HOUR_OF_DAY, startCal.getActualMinimum(Calendar.HOUR_OF_DAY));

      final int startDayOfWeek = startCal.get(Calendar.DAY_OF_WEEK);
      // DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7, so a Wednesday (4) moves back 3 days to
      // Sunday.
      int startDelta = 1 - startDayOfWeek;

      startCal.add(Calendar.DATE, startDelta);

      Calendar endCal = Calendar.getInstance();
      endCal.setTime(calendarEndDate);
      // end at the last hour of the day
      endCal.set(Calendar.HOUR_OF_DAY, endCal.getActualMaximum(Calendar.HOUR_OF_DAY));

      final int endDayOfWeek = endCal.get(Calendar.DAY_OF_WEEK);
      // For example, a Thursday (5) moves forward 2 days to Saturday.
      int endDelta = 7 - endDayOfWeek;
      endCal.add(Calendar.DATE, endDelta);

      // startCal sits at the day's first hour and endCal at its last, so the final Saturday is
      // included and the loop stops once the date passes it.
      while (startCal.before(endCal)) {
        Date startDate2 = startCal.getTime();
        // Keys use the same view pattern as the API dates, so the lookups below depend on both
        // sides sharing that format.
        String date = DateFormats.formatDate(startDate2, ctx.getString(R.string.date_format_view));

        if (segmentedSchedule != null && segmentedSchedule.containsKey(date)) {
          UserPlanData userPlanData = segmentedSchedule.get(date);
          calendarPlanList.add(userPlanData);
        } else if (apiPlanMap.containsKey(date)) {
          UserPlanData userPlanData = apiPlanMap.get(date);
          calendarPlanList.add(userPlanData);
        } else {
          UserPlanData userPlanData = new UserPlanData(date);
          calendarPlanList.add(userPlanData);
        }

        startCal.add(Calendar.DATE, 1);
      }
    }

    return calendarPlanList;
  }
}
