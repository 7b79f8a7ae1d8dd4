/*
 * Schedules the start and end background workers for users with automatic commute turned on, using
 * the user's start time and per-user minute offsets. Both scheduling paths turn the time string
 * into a millisecond delay with getDelay. getDelay anchors the hour and minute to today and then
 * rolls forward to the next weekday. canStartService decides whether the start worker may skip
 * that delay. Each request is enqueued under a fixed unique name with REPLACE, so scheduling again
 * supersedes the pending request of the same kind.
 */
package app.attendance;

import android.content.Context;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import logging.Logger;
import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.UserData;
import net.fennovik.yapwork.worker.ServiceEndWorker;
import net.fennovik.yapwork.worker.ServiceStartWorker;

public class AutoWorkScheduler {

    /**
     * Used only to read the time-format string resource and to pass to the auto-enable check.
     */
    private Context context;

    public AutoWorkScheduler(Context context){
        this.context = context;
    }

    /**
     * Returns the milliseconds from now until the next run. Only the hour and minute come from
     * workTm; the date is today's. That time is then shifted delayMinute earlier for a start or
     * later for an end, and Calendar.add carries the shift over midnight. An unparsable workTm
     * yields 0, so the caller's worker runs without delay.
     */
    private long getDelay(String workTm, int delayMinute, boolean isServiceStart) {
        Logger.debug("getDelay ======================================================================");
        Logger.debug("getDelay workTm %s, delayMinute %s", workTm, delayMinute);

        long delay = 0;
        Date date = DateFormats.parseDate(workTm, context.getString(R.string.date_format_time));
        if (date != null) {
            Calendar nowCalendar = Calendar.getInstance();

            Calendar workCalendar = Calendar.getInstance();
            workCalendar.setTime(date);

            Calendar setWorkCalendar = Calendar.getInstance();
            setWorkCalendar.set(Calendar.HOUR_OF_DAY, workCalendar.get(Calendar.HOUR_OF_DAY));
            setWorkCalendar.set(Calendar.MINUTE, workCalendar.get(Calendar.MINUTE));
            setWorkCalendar.set(Calendar.SECOND, 0);
            setWorkCalendar.set(Calendar.MILLISECOND, 0);
            setWorkCalendar.add(Calendar.MINUTE, isServiceStart ? -delayMinute : delayMinute);

            delay = setWorkCalendar.getTimeInMillis() - nowCalendar.getTimeInMillis();
            Logger.debug("getDelay isStart %s, setWorkCalendar %s, delay %s", isServiceStart, setWorkCalendar.toString(), delay);

            // 지난 시각이거나 주말이거나 delay가 1분 미만이면 하루씩 뒤로 미룬다
            while (setWorkCalendar.before(nowCalendar) ||
                    setWorkCalendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY ||
                    setWorkCalendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY ||
                    delay < 1000 * 60) {
                // Example: on Friday at 09:10 with workTm 09:00 and a start offset of 10, the
                // target of 08:50 Friday is already past. It moves to Saturday and Sunday, which
                // are both skipped, and stops at Monday 08:50, a delay of 71 h 40 min.
                setWorkCalendar.add(Calendar.DAY_OF_MONTH, 1);
                delay = setWorkCalendar.getTimeInMillis() - nowCalendar.getTimeInMillis();
            }
            Logger.debug("getDelay isStart %s, afterWorkCalendar %s, delay %s", isServiceStart, setWorkCalendar.toString(), delay);
        }

        Logger.debug("getDelay delay %s", delay);
        Logger.debug("getDelay ======================================================================");

        return delay;
    }

    /**
     * Compares now against today's shifted time only. For a start, now must be after workTm minus
     * delayMinute; for an end, now must be before workTm plus delayMinute. The day of the week is
     * not checked here.
     */
    public boolean canStartService(String workTm, int delayMinute, boolean isStart) {
        Date date = DateFormats.parseDate(workTm, context.getString(R.string.date_format_time));
        Calendar nowCalendar = Calendar.getInstance();

        Calendar workCalendar = Calendar.getInstance();
        workCalendar.setTime(date);

        Calendar setWorkCalendar = Calendar.getInstance();
        setWorkCalendar.set(Calendar.HOUR_OF_DAY, workCalendar.get(Calendar.HOUR_OF_DAY));
        setWorkCalendar.set(Calendar.MINUTE, workCalendar.get(Calendar.MINUTE));
        setWorkCalendar.set(Calendar.SECOND, 0);
        setWorkCalendar.set(Calendar.MILLISECOND, 0);
        setWorkCalendar.add(Calendar.MINUTE, isStart ? -delayMinute : delayMinute);

        boolean canStartService;
        if (isStart) {
            canStartService = nowCalendar.after(setWorkCalendar);
        } else{
            canStartService = nowCalendar.before(setWorkCalendar);
        }
        Logger.debug("canStartService workTm %s, delayMinute %s, isStart %s, canStartService %s", workTm, delayMinute, isStart, canStartService);

        return canStartService;
    }

    public void scheduleEndWork(UserData userData) {
        if (UserDataChecks.isAutoEnabled(context, userData)) {
            String workStrtTm = userData.getWorkStrtTm();
            if (!StringUtils.isBlank(workStrtTm)) {
                int autoEnd = userData.getAutoEnd();
                // The end delay is measured from the start time plus autoEnd minutes. getDelay
                // applies the same weekend and past-time roll-over as for the start.
                long delay = getDelay(workStrtTm, autoEnd, false);

                OneTimeWorkRequest endWork = new OneTimeWorkRequest.Builder(ServiceEndWorker.class)
                        .setInitialDelay(delay, TimeUnit.MILLISECONDS)
                        .build();
                // REPLACE cancels any end request still pending under this name, so repeated calls
                // leave a single scheduled end.
                WorkManager.getInstance().enqueueUniqueWork("ServiceEndWorker", ExistingWorkPolicy.REPLACE, endWork);
            }
        }
    }

    public void enqueueService(UserData userData, boolean isFirstWorkDay) {
        Logger.debug("enqueueService %s", isFirstWorkDay);
        // Start is enqueued before end; they use separate unique names, so neither replaces the
        // other.
        enqueueStartWork(userData, isFirstWorkDay);
        scheduleEndWork(userData);
    }

    // 출근 서비스 등록
    public void enqueueStartWork(UserData userData, boolean isFirstWorkDay) {
        if (UserDataChecks.isAutoEnabled(context, userData)) {
            // 자동출퇴근 유저 정보(worktime, 출퇴근딜레이시간)를 가져와서 비교해서 서비스 실행
            String workStrtTm= userData.getWorkStrtTm();
            if (!StringUtils.isBlank(workStrtTm)) {
                int autoStrt = userData.getAutoStrt();
                int autoEnd = userData.getAutoEnd();

                WorkRequest.Builder<OneTimeWorkRequest.Builder, OneTimeWorkRequest> startWorkBuilder = new OneTimeWorkRequest.Builder(ServiceStartWorker.class);
                // 바로 실행할 수 있는 시간대가 아니면 지연 후 실행
                if (!isFirstWorkDay || !canStartService(workStrtTm, autoStrt, true) || !canStartService(workStrtTm, autoEnd, false)) {
                    startWorkBuilder.setInitialDelay(getDelay(workStrtTm, autoStrt, true), TimeUnit.MILLISECONDS);
                }

                OneTimeWorkRequest startWork = startWorkBuilder.build();
                WorkManager.getInstance().enqueueUniqueWork("ServiceStartWorker", ExistingWorkPolicy.REPLACE, startWork);
            }
        }
    }
}
