package app.repository;

import android.content.Context;
import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceId;

import app.zenlero.pref.ZenleRoPrefs;

import api.StateException;

import api.WorkApi;

import java.util.List;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.AddMemberData;
import net.fennovik.yapwork.data.model.AdminCheckListData;
import net.fennovik.yapwork.data.model.AdminCheckMainReqData;
import net.fennovik.yapwork.data.model.AdminCheckMainResData;
import net.fennovik.yapwork.data.model.AdminReqData;
import net.fennovik.yapwork.data.model.AdminResListData;
import net.fennovik.yapwork.data.model.AdminWorkingDateData;
import net.fennovik.yapwork.data.model.BeaconData;
import net.fennovik.yapwork.data.model.BreakTimeData;
import net.fennovik.yapwork.data.model.BreakTimeReqData;
import net.fennovik.yapwork.data.model.ChangeCompanyNoticeData;
import net.fennovik.yapwork.data.model.CheckReqData;
import net.fennovik.yapwork.data.model.CodeResData;
import net.fennovik.yapwork.data.model.CommuteHistoryData;
import net.fennovik.yapwork.data.model.CommuteReqData;
import net.fennovik.yapwork.data.model.CommuteUpdateHistoryData;
import net.fennovik.yapwork.data.model.CommuteUpdateHistoryReqData;
import net.fennovik.yapwork.data.model.ExceptHistoryData;
import net.fennovik.yapwork.data.model.FailCommuteData;
import net.fennovik.yapwork.data.model.FlexibleInfoData;
import net.fennovik.yapwork.data.model.GeofenceData;
import net.fennovik.yapwork.data.model.GeofenceRequestData;
import net.fennovik.yapwork.data.model.Holiday;
import net.fennovik.yapwork.data.model.LMSReqData;
import net.fennovik.yapwork.data.model.LMSResData;
import net.fennovik.yapwork.data.model.MakePlanData;
import net.fennovik.yapwork.data.model.MonthReqData;
import net.fennovik.yapwork.data.model.NoticeData;
import net.fennovik.yapwork.data.model.PeriodReqData;
import net.fennovik.yapwork.data.model.PeriodUserReqData;
import net.fennovik.yapwork.data.model.PlanDetailData;
import net.fennovik.yapwork.data.model.PlanTimeAddInfo;
import net.fennovik.yapwork.data.model.PlanTimeAddReq;
import net.fennovik.yapwork.data.model.PlanTimeData;
import net.fennovik.yapwork.data.model.PlanTimeReqData;
import net.fennovik.yapwork.data.model.PlanTypeData;
import net.fennovik.yapwork.data.model.PlanWorkLimitTimeData;
import net.fennovik.yapwork.data.model.PushData;
import net.fennovik.yapwork.data.model.RequestData;
import net.fennovik.yapwork.data.model.RequestListData;
import net.fennovik.yapwork.data.model.RequestReqData;
import net.fennovik.yapwork.data.model.ScheduleListData;
import net.fennovik.yapwork.data.model.ScheduleSumData;
import net.fennovik.yapwork.data.model.SimData;
import net.fennovik.yapwork.data.model.TeamData;
import net.fennovik.yapwork.data.model.TermsData;
import net.fennovik.yapwork.data.model.UpdateCommuteReqData;
import net.fennovik.yapwork.data.model.UserData;
import net.fennovik.yapwork.data.model.UserIdxReqData;
import net.fennovik.yapwork.data.model.UserPlanData;
import net.fennovik.yapwork.data.model.UserReqData;
import net.fennovik.yapwork.data.model.VersionData;
import net.fennovik.yapwork.data.model.WorkPeriodData;
import net.fennovik.yapwork.data.model.WorkPlanData;
import net.fennovik.yapwork.data.model.WorkPlanMemberReqData;
import net.fennovik.yapwork.data.model.WorkPlanTimeReqData;
import net.fennovik.yapwork.data.model.WorkWeekTimeData;
import net.fennovik.yapwork.data.model.WorkerCheckData;
import net.fennovik.yapwork.data.model.WorkerData;
import net.fennovik.yapwork.data.model.WorkerReqData;

import app.attendance.DeviceUtils;

import o9.e_2;
import o9.k_2;

/**
 * Joins WorkApi calls with the ZenleRoPrefs store. Only a few fetches (version, LMS, codes,
 * geofences, user) write their results into the store; the other calls forward to the API and
 * return its result unchanged.
 */
public class AppRepository {

    private final WorkApi api;
    private final ZenleRoPrefs cache;

    /**
     * Both dependencies are kept exactly as passed in; neither is checked for null here.
     */
    public AppRepository(WorkApi paramWorkApi, ZenleRoPrefs paramZenleRoPrefs) {
        this.api = paramWorkApi;
        this.cache = paramZenleRoPrefs;
    }

    /**
     * Only the terms list from the version response is stored, through saveVersion; the rest of
     * VersionData is not kept.
     */
    public e_2<VersionData> fetchVersion() {
        return this.api.getVersion().u(data -> this.saveVersion(data));
    }

    /**
     * Returns the stored LMS response when one exists and isEquals matches the new request body;
     * otherwise it calls the server. data is read only when a stored response exists, so with an
     * empty store it goes straight to the API.
     */
    public e_2<LMSResData> fetchLms(LMSReqData data) {
        LMSResData cachedLms = this.cache.getLmsResData();
        // Reuse the stored response when it was made for the same request body
        if (cachedLms != null
                && cachedLms.isEquals(data.getBody())) {
            fa.a_2.d("localLmsResData %s", cachedLms.toString());
            // No network call is made on this path; the stored object itself is handed to the
            // subscriber.
            return e_2.n(subscriber -> emitLmsData(cachedLms, subscriber));
        }
        // The server response is stored by saveLms, so a later call with the same body can take
        // the branch above.
        return this.api.requestLms("https://api.example/lms.php", data).u(lms -> this.saveLms(lms));
    }

    public e_2<CodeResData> fetchCode() {
        return this.api.getCodes().u(data -> this.saveCode(data));
    }

    /**
     * Hands the given data to the subscriber through i, then calls a; the two calls always run in
     * this order.
     */
    private static void emitLmsData(LMSResData data, k_2 subscriber) {
        subscriber.i(data);
        subscriber.a();
    }

    /**
     * The geofence list is stored as received, with no null check, replacing whatever
     * saveGeofences held before.
     */
    public e_2<List<GeofenceData>> fetchGeofences(GeofenceRequestData data) {
        return this.api.requestGeofences("https://api.example/geofence.php", data).u(list -> this.saveGeofences(list));
    }

    /**
     * The stored token is read back only by getPushToken, and only on Huawei devices.
     */
    public void savePushToken(String token) {
        fa.a_2.d("putHmsPushToken");
        this.cache.putHmsPushToken(token);
    }

    /**
     * Huawei devices return the token stored by savePushToken; all other devices take it from
     * FirebaseInstanceId. The result can differ between devices for the same account.
     */
    public String getPushToken() {
        String pushType;
        String token;
        if (DeviceUtils.isHuawei()) {
            token = this.cache.getHmsPushToken();
            pushType = "HUAWEI";
        } else {
            token = FirebaseInstanceId.a().b();
            pushType = "FCM";
        }
        // pushType is used only in this log line and is not returned.
        fa.a_2.d("getPushToken pushType : " + pushType);
        return token;
    }

    /**
     * The commute result is checked by broadcastCommuteStatus; a response other than "success"
     * makes the returned stream fail.
     */
    public e_2<String> sendCommute(Context context, String paramString, CommuteReqData paramCommuteReqData) {
        return this.api.postCommuteAction(paramString, paramCommuteReqData)
                .u(response -> broadcastCommuteStatus(paramCommuteReqData, context, response));
    }

    /**
     * Only the exact string "success" counts as success. Any other response, including null,
     * throws StateException with the localized server error text.
     */
    private static void broadcastCommuteStatus(CommuteReqData data, Context context, String response) {
        if ("success".equals(response)) {
            Intent intent;
            (intent = new Intent("net.fennovik.yapwork.intent_action_user_check")).putExtra("extra_commute_status", data.getWorkType());
            w0.a_2.b(context).d(intent);
            return;
        }
        // The message comes from resources, so it follows the device language.
        throw new StateException(context.getString(R.string.text_server_commute_error));
    }

    public e_2<UserData> fetchUser(UserReqData data) {
        return this.api.createUser(data).u(user -> handleUserData(user));
    }

    /**
     * A null response is skipped and nothing is stored. Otherwise the notification count is saved
     * before the user object.
     */
    private void handleUserData(UserData data) {
        if (data != null) {
            saveNotiCount(data.getNotiCount());
            saveUser(data);
        }
    }

    /**
     * A null code response leaves the stored codes untouched.
     */
    private void saveCode(CodeResData paramCodeResData) {
        if (paramCodeResData != null) {
            this.cache.saveCode(paramCodeResData);
        }
    }

    /**
     * Unlike saveCode, this has no null check and passes the raw list on.
     */
    private void saveGeofences(List paramList) {
        this.cache.saveGeofences(paramList);
    }

    /**
     * Stored without a null check; fetchLms compares the next request body against this object.
     */
    private void saveLms(LMSResData paramLMSResData) {
        this.cache.saveLmsResData(paramLMSResData);
    }

    /**
     * Only the terms are kept. A version response whose getTerms returns null still reaches
     * saveTerms.
     */
    private void saveVersion(VersionData paramVersionData) {
        saveTerms(paramVersionData.getTerms());
    }

    public boolean isCachedFlagSet() {
        return this.cache.isCachedFlagSet();
    }

    public boolean isCachedList(List<String> paramList) {
        return this.cache.isCachedList(paramList);
    }

    public int getCachedCompanyId() {
        return this.cache.getCachedCompanyId();
    }

    public int getCachedInt() {
        return this.cache.getCachedInt();
    }

    public int getCachedInt2() {
        return this.cache.getCachedInt2();
    }

    public int getCachedInt3() {
        return this.cache.getCachedInt3();
    }

    public int getCachedInt4() {
        return this.cache.getCachedInt4();
    }

    public int getCachedPlanId() {
        return this.cache.getCachedPlanId();
    }

    public ChangeCompanyNoticeData getCachedCompanyNotice() {
        return this.cache.getCachedCompanyNotice();
    }

    public CodeResData getCachedCode() {
        return this.cache.getCachedCode();
    }

    public LMSResData getCachedLms() {
        return this.cache.getCachedLms();
    }

    public List<GeofenceData> getCachedGeofences() {
        return this.cache.getCachedGeofences();
    }

    public List<TermsData> getCachedTerms() {
        return this.cache.getCachedTerms();
    }

    public String getCachedString() {
        return this.cache.getCachedString();
    }

    public String getCachedString2() {
        return this.cache.getCachedString2();
    }

    public String getCachedString3() {
        return this.cache.getCachedString3();
    }

    public UserData getCachedUser() {
        return this.cache.getCachedUser();
    }

    /**
     * These methods forward one call to WorkApi and return its stream unchanged; none of them
     * reads or writes the store.
     */
    public e_2<Void> deleteAdminCheck(int id) {
        return api.deleteRequest(id);
    }

    public e_2<Void> deleteCommute(int id) {
        return api.deleteAdminChecklist(id);
    }

    public e_2<Void> deleteItemById(int id) {
        return api.activateTeamMember(id);
    }

    public e_2<Void> deleteItem(String key) {
        return api.acknowledgePush(key);
    }

    public e_2<Void> deleteById(int id) {
        return api.getTracking(id);
    }

    public e_2<Void> deleteMember(int id) {
        return api.removeTeamMember(id);
    }

    public e_2<Void> deleteRequest(int id) {
        return api.deleteFlexibleTime(id);
    }

    public e_2<Void> deleteSchedule(int id) {
        return api.deletePlanTemplateById(id);
    }

    public e_2<Void> deleteWorkPlan(int id) {
        return api.addAdmin(id);
    }

    public e_2<Void> deletePlan(int id) {
        return api.deletePlanTemplate(id);
    }

    public e_2<Void> updateAdminCheck(int id, AdminCheckListData data) {
        return api.updateAdminChecklist(id, data);
    }

    public e_2<Void> updateAdminRequest(int id, AdminReqData data) {
        return api.updateAdminFlexRequest(id, data);
    }

    public e_2<Void> updateField(int id, String value) {
        return api.updateTeamNotification(id, value);
    }

    public e_2<Void> updatePlanById(int id, MakePlanData data) {
        return api.updateAdminPlanTemplate(id, data);
    }

    public e_2<Void> updatePlanWithId(int id, MakePlanData data) {
        return api.updatePlanTemplate(id, data);
    }

    public e_2<Void> updateRequest(int id, AdminReqData data) {
        return api.updateAdminRequest(id, data);
    }

    public e_2<Void> approveRequest(int id) {
        return api.removeAdmin(id);
    }

    public e_2<Void> registerSim(SimData data) {
        return api.registerSim(data);
    }

    public e_2<Holiday> fetchHolidays() {
        return api.getHolidays();
    }

    /**
     * Request objects are turned into a map by DeviceUtils.objectToMap before sending; the same
     * conversion is used by the other query methods below.
     */
    public e_2<List<AdminCheckMainResData>> fetchAdminCheckMain(AdminCheckMainReqData data) {
        return api.listAdminCheckHistory(DeviceUtils.objectToMap(data));
    }

    public e_2<List<AdminCheckListData>> fetchAdminChecks() {
        return api.listAdminChecklists();
    }

    public e_2<AdminResListData> fetchAdminRequests(RequestListData data) {
        return api.listAdminRequests(DeviceUtils.objectToMap(data));
    }

    public e_2<List<BeaconData>> fetchBeacons() {
        return api.listBeacons();
    }

    public e_2<List<BreakTimeData>> fetchBreakTimes(int id) {
        return api.listBreakHistory(id);
    }

    public e_2<List<ScheduleListData>> fetchScheduleList(PeriodReqData data) {
        return api.listTeamSchedules(DeviceUtils.objectToMap(data));
    }

    public e_2<AdminWorkingDateData> fetchAdminWorkingDate(PeriodUserReqData data) {
        return api.getAdminWorkingDates(DeviceUtils.objectToMap(data));
    }

    public e_2<List<CommuteUpdateHistoryData>> fetchCommuteUpdateHistory(int id, CommuteUpdateHistoryReqData data) {
        return api.listCommuteUpdateHistory(id, DeviceUtils.objectToMap(data));
    }

    public e_2<List<ExceptHistoryData>> fetchExceptHistory(String date) {
        return api.listExceptHistory(date);
    }

    public e_2<List<NoticeData>> fetchNotices() {
        return api.listNotices();
    }

    public e_2<List<RequestData>> fetchRequests(RequestListData data) {
        return api.listRequests(DeviceUtils.objectToMap(data));
    }

    public e_2<List<ScheduleListData>> fetchSchedules(PeriodReqData data) {
        return api.listAdminSchedules(DeviceUtils.objectToMap(data));
    }

    public e_2<List<ScheduleListData>> fetchSchedulesByMonth(MonthReqData data) {
        return api.listSchedules(DeviceUtils.objectToMap(data));
    }

    public e_2<List<UserPlanData>> fetchUserPlans(MonthReqData data) {
        return api.listMyPlans(DeviceUtils.objectToMap(data));
    }

    public e_2<List<UserPlanData>> fetchUserPlansById(int typeIdx, MonthReqData data) {
        return api.listTeamUserPlans(typeIdx, DeviceUtils.objectToMap(data));
    }

    public e_2<List<WorkPlanData>> fetchWorkPlans(PeriodReqData data) {
        return api.listAdminPlanTemplates(DeviceUtils.objectToMap(data));
    }

    public e_2<List<WorkPlanData>> fetchWorkPlansByPeriod(PeriodReqData data) {
        return api.listPlanTemplates(DeviceUtils.objectToMap(data));
    }

    public e_2<List<WorkerData>> fetchActiveWorkers() {
        return api.listAdmins();
    }

    public e_2<List<WorkerData>> fetchAllWorkers() {
        return api.listTeamWorkers();
    }

    public e_2<List<WorkerData>> fetchWorkPlanMembers(WorkPlanMemberReqData memberData) {
        return api.listFlexTeamUsers(DeviceUtils.objectToMap(memberData));
    }

    public e_2<List<WorkerData>> fetchWorkerList(WorkerReqData workerReqData) {
        return api.listAdminUsers(DeviceUtils.objectToMap(workerReqData));
    }

    public e_2<List<WorkerData>> fetchWorkers(WorkerReqData workerReqData) {
        return api.findAdmins(DeviceUtils.objectToMap(workerReqData));
    }

    public e_2<List<WorkerCheckData>> fetchWorkerChecks() {
        return api.listChecks();
    }

    public e_2<PlanDetailData> fetchPlanDetail(int planId) {
        return api.getAdminPlanTemplate(planId);
    }

    public e_2<PlanDetailData> fetchPlanDetailById(int id) {
        return this.api.getPlanDetail(id);
    }

    public e_2<PlanDetailData> fetchPlanDetailForUser(int typeIdx, UserIdxReqData idxReqData) {
        return this.api.getPlanTemplate(typeIdx, DeviceUtils.objectToMap(idxReqData));
    }

    public e_2<PlanTimeAddInfo> fetchPlanTimeAddInfo() {
        return this.api.getFlexibleTimeInfo();
    }

    public e_2<PlanTimeData> fetchPlanTimeByReq(PlanTimeReqData data) {
        return this.api.listFlexibleTimes(DeviceUtils.objectToMap(data));
    }

    /**
     * Unlike fetchPlanTimeByReq, this passes the request object itself rather than a converted
     * map.
     */
    public e_2<PlanTimeData> fetchPlanTime(PlanTimeReqData data) {
        return this.api.listPlanTimes(data);
    }

    public e_2<PlanTypeData> fetchPlanTypes() {
        return this.api.getPlanTypes();
    }

    public e_2<PlanWorkLimitTimeData> fetchWorkLimitTime(WorkPlanTimeReqData workPlanData) {
        return api.getMaxWorkTime(DeviceUtils.objectToMap(workPlanData));
    }

    public e_2<ScheduleSumData> fetchScheduleSum(PeriodUserReqData data) {
        return api.getAdminScheduleSummary(DeviceUtils.objectToMap(data));
    }

    public e_2<ScheduleSumData> fetchScheduleSummary(PeriodReqData data) {
        return api.getScheduleSummary(DeviceUtils.objectToMap(data));
    }

    public e_2<TeamData> fetchTeam() {
        return api.getTeam();
    }

    public e_2<TeamData> fetchTeamByWorker(WorkerReqData workerReqData) {
        return api.getTeamSearch(DeviceUtils.objectToMap(workerReqData));
    }

    public e_2<WorkPeriodData> fetchWorkPeriod(PeriodReqData data) {
        return api.getAdminWorkPeriodSummary(DeviceUtils.objectToMap(data));
    }

    public e_2<WorkWeekTimeData> fetchWorkWeekTime() {
        return api.getOvertimeGuide();
    }

    public e_2<FlexibleInfoData> fetchFlexibleInfo(int id) {
        return api.getFlexibleInfo(id);
    }

    public e_2<CommuteHistoryData> fetchCommuteHistory(PeriodReqData data) {
        return api.getCommuteHistory(DeviceUtils.objectToMap(data));
    }

    public e_2<Void> updateCommuteHistory(UpdateCommuteReqData data) {
        return api.updateAdminCommuteHistory(data);
    }

    public e_2<Void> updateCommute(UpdateCommuteReqData data) {
        return api.updateCommuteHistory(data);
    }

    public e_2<Void> createPlan(MakePlanData data) {
        return api.createAdminPlanTemplate(data);
    }

    public e_2<Void> updatePlan(MakePlanData data) {
        return api.createPlanTemplate(data);
    }

    public e_2<Void> reportFailCommute(FailCommuteData data) {
        return api.sendTrackingEvent(DeviceUtils.objectToMap(data));
    }

    public e_2<Void> saveBreakTime(BreakTimeReqData data) {
        return api.updateBreakTime(data);
    }

    public e_2<Void> updateBreakTime(BreakTimeReqData data) {
        return api.createBreakTime(data);
    }

    public e_2<Void> sendPush(PushData data) {
        return api.sendNotice(data);
    }

    public e_2<Void> submitAdminCheck(AdminCheckListData data) {
        return api.createAdminChecklist(data);
    }

    public e_2<Void> submitCheck(int id, CheckReqData data) {
        return api.updateCheck(id, data);
    }

    public e_2<Void> addMember(AddMemberData data) {
        return api.addTeamMember(data);
    }

    public e_2<Void> addPlanTime(PlanTimeAddReq data) {
        return api.createFlexibleTime(data);
    }

    public e_2<Void> submitRequest(RequestReqData data) {
        return api.createRequest(data);
    }

    /**
     * These setters write only to the local store; nothing is sent to the server.
     */
    public void saveCachedFlag(boolean enabled) {
        this.cache.saveCachedFlag(enabled);
    }

    public void saveCachedLms(LMSResData data) {
        this.cache.saveCachedLms(data);
    }

    public void saveCachedList(List<String> items) {
        this.cache.saveCachedList(items);
    }

    public void saveCachedInt(int value) {
        this.cache.saveCachedInt(value);
    }

    public void saveCachedInt2(int value) {
        this.cache.saveCachedInt2(value);
    }

    public void saveCachedInt3(int value) {
        this.cache.saveCachedInt3(value);
    }

    public void saveCachedInt4(int value) {
        this.cache.saveCachedInt4(value);
    }

    public void saveCachedString(String value) {
        this.cache.saveCachedString(value);
    }

    public void saveCachedString2(String value) {
        this.cache.saveCachedString2(value);
    }

    public void saveCachedString3(String value) {
        this.cache.saveCachedString3(value);
    }

    public void saveCachedString4(String value) {
        this.cache.saveCachedString4(value);
    }

    public void saveCompanyNotice(ChangeCompanyNoticeData data) {
        this.cache.saveCompanyNotice(data);
    }

    /**
     * Also called from handleUserData with the count taken from each fetched user.
     */
    public void saveNotiCount(int count) {
        this.cache.saveNotiCount(count);
    }

    /**
     * Also called by saveVersion on every version fetch, so a later fetch replaces terms saved
     * here.
     */
    public void saveTerms(List<TermsData> terms) {
        this.cache.saveTerms(terms);
    }

    /**
     * Also called from handleUserData after the notification count is stored.
     */
    public void saveUser(UserData data) {
        this.cache.saveUser(data);
    }

    public void setCachedUserId(int userId) {
        this.cache.setCachedUserId(userId);
    }

    public String getCachedToken() {
        return this.cache.getCachedToken();
    }


}
