/*
 * Derives start-of-work and end-of-work states from a UserData's status indexes and time strings.
 * isWorkStarted and isWorkEnded are the base tests: a status in their listed set counts, a status
 * in the denied range 265–270 counts only when the matching time string is non-blank, and anything
 * else does not. canStartService, the two error-code methods and needsEndWork combine those tests
 * with the range checks and UserDataChecks, and isDateChanged compares the start time with now. A
 * null UserData makes every boolean method false except isDateChanged, which returns true.
 */
package app.attendance;

import android.content.Context;

import java.util.Date;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.UserData;

public class WorkStatusChecker {

    public static boolean canStartService(final UserData userData) {
        boolean bResult = false;

        timber.log.Timber.d("checkStartService");
        if (userData != null) {
            // A status in 178–182 or 265–270 blocks the start even when isWorkStarted is false,
            // e.g. 181, which isWorkStarted does not list.
            final int workStrtStatusIdx = userData.getWorkStrtStatusIdx();
            timber.log.Timber.d("checkStartService workStrtStatusIdx %s", workStrtStatusIdx);
            // 출근 전이고 반려 상태나 근무 중 상태가 아닌 경우에만 시작 가능

            if (!isWorkStarted(userData) && !isDeniedStatus(workStrtStatusIdx) && !isWorkingStatus(workStrtStatusIdx)) {
                bResult = true;
            }

        } else {
            bResult = false;
        }
        return bResult;
    }


    public static int getStartErrorCode(final UserData userData) {
        int errCode = 386;
        // 385 when not started, null UserData included. Once started, the code is -1 only if work
        // has also ended and needsEndWork is false; started but not ended, or ended with
        // needsEndWork true, gives 386.
        if (!isWorkStarted(userData)) {
            errCode = 385;
        } else if ((!isWorkStarted(userData) || isWorkEnded(userData)) && !needsEndWork(userData)) {
            errCode = -1;
        }
        return errCode;
    }

    public static int getEndErrorCode(final UserData userData) {
        // Checked in order: 194 when not started, 195 when started but not ended, 197 when ended
        // and needsEndWork holds, otherwise -1.
        int errCode = -1;
        if (!isWorkStarted(userData)) {
            errCode = 194;
        } else if (isWorkStarted(userData) && !isWorkEnded(userData)) {
            errCode = 195;
        } else if (needsEndWork(userData)) {
            errCode = 197;
        }

        return errCode;
    }

    public static boolean isDateChanged(final Context context, final UserData userData) {
        // Defaults to true, so a null UserData or blank start and end times count as a changed
        // date.
        boolean changed = true;
        if (userData != null) {
            timber.log.Timber.d(userData.toString());
            final String workStartYmdt = StringUtils.orDefault(userData.getWorkStrtYmdt(), userData.getWorkEndYmdt());
            if (!StringUtils.isBlank(workStartYmdt)) {
                final String currentDateTime = DateFormats.formatDate(new Date(), context.getString(R.string.date_format_local)); // local
                final String localStartDateTime = DateFormats.convertDate(workStartYmdt, context.getString(R.string.date_format_server), context.getString(R.string.date_format_local));
                timber.log.Timber.d("currnetDateTime %s ", currentDateTime);
                timber.log.Timber.d("localStartDateTime %s ", localStartDateTime);

                if (!StringUtils.isBlank(currentDateTime)) {
                    // Both sides are strings in date_format_local, so the comparison is only as
                    // fine as that format; any textual difference counts as changed.
                    changed = currentDateTime.equals(localStartDateTime) ? false : true;
                }
            }

        }
        return changed;
    }

    public static boolean isWorkStarted(final UserData userData) {
        boolean bResult = false;
        if (userData != null) {
            boolean b1 = false;
            final int workStrtStatusIdx = userData.getWorkStrtStatusIdx();

            // 출근 처리된 상태값
            if (176 == workStrtStatusIdx
                    || 177 == workStrtStatusIdx
                    || 178 == workStrtStatusIdx
                    || 179 == workStrtStatusIdx
                    || 180 == workStrtStatusIdx
                    || 182 == workStrtStatusIdx
            ) {
                b1 = true;
            }

            if (!b1) {
                if (!isDeniedStatus(workStrtStatusIdx)) {
                    bResult = b1;
                } else {
                    // 반려 상태 일경우 출근시간의 유무로 출근 상태를 판별한다.
                    if (!StringUtils.isBlank(userData.getWorkStrtYmdt())) {
                        bResult = true;
                    }
                }
            } else {
                bResult = b1;
            }
        }
        return bResult;
    }

    public static boolean isWorkEnded(final UserData userData) {
        boolean bResult = false;
        if (userData != null) {
            boolean b1 = false;
            // The ended set differs from the started set: 177 is absent, and 185 and 186 are
            // added.
            final int workEndStatusIdx = userData.getWorkEndStatusIdx();

            // 퇴근 처리된 상태값
            if (176 == workEndStatusIdx
                    || 185 == workEndStatusIdx
                    || 186 == workEndStatusIdx
                    || 178 == workEndStatusIdx
                    || 179 == workEndStatusIdx
                    || 180 == workEndStatusIdx
                    || 182 == workEndStatusIdx
            ) {
                b1 = true;
            }

            if (!b1) {
                if (!isDeniedStatus(workEndStatusIdx)) {
                    bResult = b1;
                } else {
                    // 반려 상태 일경우
                    // 퇴근 시간의 유무로 퇴근 상태를 판별한다.
                    if (!StringUtils.isBlank(userData.getWorkEndYmdt())) {
                        bResult = true;
                    }
                }
            } else {
                bResult = b1;
            }
        }
        return bResult;
    }

    public static boolean needsEndWork(final UserData userData) {
        // True only for an extended, non-pre-extend user of style 320, 322 or 323 who has started
        // work and whose end status is not 185.
        return userData != null
                && UserDataChecks.isExtend(userData)
                && (UserDataChecks.isWorkStyle320(userData) || UserDataChecks.isWorkStyle322(userData) || UserDataChecks.isWorkStyle323(userData))
                && !UserDataChecks.isExtendPre(userData)
                && isWorkStarted(userData) && userData.getWorkEndStatusIdx() != 185
                ;
    }

    public static boolean isWorkingStatus(int stateIdx) {
        boolean bWorking = false;

        // Inclusive range: 178, 179, 180, 181 and 182.
        if (178 <= stateIdx && stateIdx <= 182) {
            bWorking = true;
        }

        return bWorking;
    }

    public static boolean isDeniedStatus(int stateIdx) {
        boolean bDenied = false;
        if (265 <= stateIdx && stateIdx <= 270) {
            bDenied = true;
        }
        return bDenied;
    }
}
