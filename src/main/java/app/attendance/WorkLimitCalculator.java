/*
 * Works out attendance totals from monthly plan data. computeWorkLimitTime adds up each date's
 * calculated work time, counts the scheduled work days strictly inside the from–to range, and
 * scales the average time per counted day to a week of scheduled work days. checkOverLimit scans a
 * date list from its end and reports the first day or seven-entry block whose time exceeds the
 * given hour limits. Both read times as hour and minute through WorkTimeFormatter.splitWorkTime.
 */
package app.attendance;

import android.content.Context;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.OverTypeEnum;
import net.fennovik.yapwork.data.model.PlanMonthData;
import net.fennovik.yapwork.data.model.PlanWorkLimitTimeData;
import net.fennovik.yapwork.data.model.UserPlanData;

public class WorkLimitCalculator {
    public static PlanWorkLimitTimeData computeWorkLimitTime(final Context context, final String fromDate,
                                                             final String toDate, final List<PlanMonthData> monthDataList, final boolean[] workSchedule) {

        int currentHr = 0;
        int currentMin = 0;
        int currentDayDiff = 0;
        int workLimitHr = 0;
        int workLimitMin = 0;

        // Returns all zeros when monthDataList is null or empty; when either date string is blank,
        // the sums stay zero and so does the limit.
        if (!ListUtil.isEmpty(monthDataList)) {
            if (!StringUtils.isBlank(fromDate) && !StringUtils.isBlank(toDate)) {
                final Calendar fromDateCalendar = Calendar.getInstance();
                final Date fromDateObj = DateFormats.parseDate(fromDate, context.getString(R.string.date_format_view));
                fromDateCalendar.setTime(fromDateObj);
                // fromDate gets hour 0, toDate hour 23 and each plan date hour 11 (23 / 2), so a
                // plan date on the same day as either bound can still pass the strict after() and
                // before() tests.
                fromDateCalendar.set(Calendar.HOUR_OF_DAY, fromDateCalendar.getActualMinimum(Calendar.HOUR_OF_DAY));
                final Calendar toDateCalendar = Calendar.getInstance();
                final Date toDateObj = DateFormats.parseDate(toDate, context.getString(R.string.date_format_view));
                toDateCalendar.setTime(toDateObj);
                toDateCalendar.set(Calendar.HOUR_OF_DAY, toDateCalendar.getActualMaximum(Calendar.HOUR_OF_DAY));

                for (final PlanMonthData monthData : monthDataList) {
                    int index = 0;
                    for (final UserPlanData dateData : monthData.getDateList()) {
                        final Calendar currentCalendar = Calendar.getInstance();
                        final Date currentDateObj = DateFormats.parseDate(dateData.getDate(), context.getString(R.string.date_format_view));
                        currentCalendar.setTime(currentDateObj);
                        currentCalendar.set(Calendar.HOUR_OF_DAY, currentCalendar.getActualMaximum(Calendar.HOUR_OF_DAY) / 2);
                        // The work time is summed for every date, in range or not; only
                        // currentDayDiff is limited to the range and the schedule.
                        if (!StringUtils.isBlank(dateData.getCalcWorkTime())) {
                            final int[] timeArr = WorkTimeFormatter.splitWorkTime(context, dateData.getCalcWorkTime());
                            currentHr += timeArr[0];
                            currentMin += timeArr[1];
                        }
                        // index restarts at 0 for each month, so workSchedule[0] pairs with each
                        // month's first date; workSchedule must hold at least seven entries.
                        final boolean isWorkDay = workSchedule[index % 7];
                        if (isWorkDay && currentCalendar.after(fromDateCalendar) && currentCalendar.before(toDateCalendar)) {
                            currentDayDiff += 1;
                        }

                        index++;

                    }
                }
            }

            // Carries whole hours out of the minute total, e.g. 2 h 130 min becomes 4 h 10 min.
            if (currentMin >= 60) {
                currentHr += currentMin / 60;
                currentMin %= 60;
            }

            final double currentTime = currentHr + currentMin / 60.0F;

            // dayCount is the number of true entries in the whole schedule; the formula below
            // treats zero as one.
            int dayCount = 0;
            for (boolean bWorkDay : workSchedule) {
                if (bWorkDay) {
                    dayCount += 1;
                }
            }

            // 일평균 근무시간 × 주간 근무일 수
            final double workLimitTime = currentDayDiff != 0 ? (10000 * currentTime / currentDayDiff) * (dayCount != 0 ? dayCount : 1) / 10000 : 0;
            // The 10000 factors cancel. e.g. 40.5 h over 9 counted days with 5 work days gives 4.5
            // × 5 = 22.5, so 22 h 30 min. With currentDayDiff 0 the limit is 0 h 0 min.
            workLimitHr = (int) Math.floor(workLimitTime);
            // Minutes are truncated, not rounded: a limit of 7.999 h gives 7 h 59 min.
            workLimitMin = (int) ((workLimitTime - workLimitHr) * 60);
        }

        // 현재근무시간, 근무 한도 시간
        return new PlanWorkLimitTimeData(currentHr, currentMin, workLimitHr, workLimitMin);
    }

    public static OverTypeEnum checkOverLimit(final Context context, final List<UserPlanData> dateDataList, int dayOverTimeHour,
                                              int weekOverTimeHour) {

        final int dataCount = ListUtil.size(dateDataList);
        if (dataCount > 0) {
            int sumHour = 0;
            int sumMin = 0;

            // Walks from the last entry back to index 0 and closes a block whenever i is a
            // non-zero multiple of 7, so blocks align to the list start: with 10 entries, indexes
            // 9–7 form one block and 6–0 the next.
            for (int i = dataCount - 1; i >= 0; i--) {
                final String workTime = dateDataList.get(i).getCalcWorkTime();
                if (!StringUtils.isBlank(workTime)) {
                    final int[] timeArr = WorkTimeFormatter.splitWorkTime(context, workTime);
                    sumHour += timeArr[0];
                    sumMin += timeArr[1];

                    // A day exceeds when its hours pass dayOverTimeHour, or equal it with any
                    // minutes: a limit of 12 flags 12:01 but not 12:00. The first such day returns
                    // OVER_DAY before any weekly check.
                    if (dayOverTimeHour < timeArr[0]) {
                        return OverTypeEnum.OVER_DAY;
                    } else if (dayOverTimeHour <= timeArr[0] && timeArr[1] > 0) {
                        return OverTypeEnum.OVER_DAY;
                    }
                }

                if (i != 0 && i % 7 == 0) {

                    if (sumMin >= 60) {
                        sumHour += sumMin / 60;
                        sumMin %= 60;
                    }

                    // The same rule holds per block: a limit of 52 flags 52 h 30 min but not 52 h
                    // 0 min. The sums then reset for the next block.
                    if (weekOverTimeHour < sumHour) {
                        return OverTypeEnum.OVER_WEEK;
                    } else if (weekOverTimeHour <= sumHour && sumMin > 0) {
                        return OverTypeEnum.OVER_WEEK;
                    }

                    sumHour = 0;
                    sumMin = 0;
                }

                // Index 0 closes the final block here, because the i % 7 branch above skips i = 0.
                if (i == 0) {
                    if (sumMin >= 60) {
                        sumHour += sumMin / 60;
                        sumMin %= 60;
                    }

                    if (weekOverTimeHour < sumHour) {
                        return OverTypeEnum.OVER_WEEK;
                    } else if (weekOverTimeHour <= sumHour && sumMin > 0) {
                        return OverTypeEnum.OVER_WEEK;
                    }
                }
            }
        }

        return OverTypeEnum.NONE;
    }

}
