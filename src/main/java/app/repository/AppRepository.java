/*
 * Gives the app one place to reach the work API and the ZenleRoPrefs store, returning each call's
 * Observable to the caller. The version, LMS, code, geofence and user fetches add a doOnNext step,
 * so a response is written to the store before subscribers receive it. fetchLms can replay a
 * stored response instead of calling the network. The commute post sends a local broadcast or
 * raises an error, depending on the server reply. The remaining methods are single get or save
 * calls on store entries, or plain API pass-throughs.
 */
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

import rx.Observable;
import rx.Subscriber;

/**
 * Joins WorkApi calls with the ZenleRoPrefs store. Only a few fetches (version, LMS, codes,
 * geofences, user) write their results into the store; the other calls forward to the API and
 * return its result unchanged.
 */
public class AppRepository {

    /**
     * Source of every remote call; each public fetch, send or update method returns the Observable
     * this object produces, sometimes with a side step added.
     */
    private final WorkApi api;
    /**
     * Local store used by the get/save methods and by the doOnNext steps of the caching fetches;
     * the repository keeps no other state of its own.
     */
    private final ZenleRoPrefs cache;

    /**
     * Both collaborators are supplied from outside, as AppRepositoryFactory does, and are kept for
     * the lifetime of the object.
     */
    public AppRepository(WorkApi api, ZenleRoPrefs cache) {
        this.api = api;
        this.cache = cache;
    }

    public Observable<VersionData> fetchVersion() {
        // doOnNext runs saveVersion for each emitted item before it reaches the subscriber, so the
        // stored service terms are replaced by those of the newest version response.
        return this.api.getVersion().doOnNext(data -> this.saveVersion(data));
    }

    public Observable<LMSResData> fetchLms(LMSReqData data) {
        // Read once when fetchLms is called, not when the Observable is subscribed, so a save made
        // in between does not change what the cached branch replays.
        LMSResData cachedLms = this.cache.getLmsData();
        // Reuse the stored response when it was made for the same request body
        if (cachedLms != null
                && cachedLms.isEquals(data.getBody())) {
            timber.log.Timber.d("localLmsResData %s", cachedLms.toString());
            // Emits the stored value synchronously on subscribe, with no network call and no
            // second write to the store.
            return Observable.create(subscriber -> emitLmsData(cachedLms, subscriber));
        }
        // Runs on a cache miss or an empty store: the fresh response overwrites the stored LMS
        // data, so the next call with the same body takes the cached branch above.
        return this.api.requestLms("lms.php", data).doOnNext(lms -> this.saveLms(lms));
    }

    public Observable<CodeResData> fetchCode() {
        // A null response is not stored (see saveCode), so an earlier code list stays in place.
        return this.api.getCodes().doOnNext(data -> this.saveCode(data));
    }

    /**
     * Hands the given data to the subscriber through onNext, then calls onCompleted; the two calls
     * always run in this order.
     */
    private static void emitLmsData(LMSResData data, Subscriber subscriber) {
        subscriber.onNext(data);
        subscriber.onCompleted();
    }

    public Observable<List<GeofenceData>> fetchGeofences(GeofenceRequestData data) {
        // Stores the whole received list, replacing the previous geofences; getCachedGeofences
        // reads it back.
        return this.api.requestGeofences("geofence.php", data).doOnNext(list -> this.saveGeofences(list));
    }

    /**
     * Only stores the HMS token; getPushToken reads this entry on Huawei devices and ignores it on
     * all others.
     */
    public void savePushToken(String token) {
        timber.log.Timber.d("putHmsPushToken");
        this.cache.setHmsToken(token);
    }

    /**
     * Picks the token source by device: Huawei devices get the HMS token earlier passed to
     * savePushToken, and all other devices ask Firebase Instance ID directly at call time.
     */
    public String getPushToken() {
        String pushType;
        String token;
        if (DeviceUtils.isHuawei()) {
            token = this.cache.getHmsToken();
            pushType = "HUAWEI";
        } else {
            token = FirebaseInstanceId.getInstance().getToken();
            pushType = "FCM";
        }
        // pushType is used only for this log line; the caller receives the token alone.
        timber.log.Timber.d("getPushToken pushType : " + pushType);
        return token;
    }

    public Observable<String> sendCommute(Context context, String apId, CommuteReqData reqData) {
        // The status broadcast runs inside doOnNext, so it happens before subscribers receive the
        // response string.
        return this.api.postCommuteAction(apId, reqData)
                .doOnNext(response -> broadcastCommuteStatus(reqData, context, response));
    }

    /**
     * Only the exact reply "success" counts as success; it then sends a local broadcast carrying
     * the request's work type under extra_commute_status. Any other reply, including null, throws
     * StateException with a localized message. Because it is thrown inside doOnNext, RxJava
     * delivers it as onError, so a failed commute never reaches the subscriber's onNext.
     */
    private static void broadcastCommuteStatus(CommuteReqData data, Context context, String response) {
        if ("success".equals(response)) {
            Intent intent;
            (intent = new Intent("net.fennovik.yapwork.intent_action_user_check")).putExtra("extra_commute_status", data.getWorkType());
            // LocalBroadcastManager keeps the intent inside this app's process; only receivers
            // registered with it for this action see the status.
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            return;
        }
        throw new StateException(context.getString(R.string.text_server_commute_error));
    }

    public Observable<UserData> fetchUser(UserReqData data) {
        // A user response updates both the badge count and the stored user before the subscriber
        // sees it.
        return this.api.createUser(data).doOnNext(user -> handleUserData(user));
    }

    /**
     * Skips a null response, so the stored user and badge count survive it; otherwise the badge
     * count is written first, from the user's notification count, and then the whole user object.
     */
    private void handleUserData(UserData data) {
        if (data != null) {
            saveNotiCount(data.getNotiCount());
            saveUser(data);
        }
    }

    private void saveCode(CodeResData code) {
        if (code != null) {
            this.cache.setCode(code);
        }
    }

    /**
     * Takes a raw List, so no element type is checked here; the list, null included, is passed
     * straight to the store.
     */
    private void saveGeofences(List geofences) {
        this.cache.setGeofences(geofences);
    }

    private void saveLms(LMSResData lms) {
        this.cache.setLmsData(lms);
    }

    /**
     * Only the terms part of the version response is stored; its other fields are left to the
     * subscriber.
     */
    private void saveVersion(VersionData version) {
        saveTerms(version.getTerms());
    }

    public boolean isTermsChecked() {
        return this.cache.isTermsChecked();
    }

    /**
     * Returns the store's result for the removal; addGeofenceIds adds to the same stored ids.
     */
    public boolean removeGeofenceIds(List<String> ids) {
        return this.cache.removeGeofenceIds(ids);
    }

    /**
     * Shares its store entry with saveNotiCount and with the count that fetchUser writes.
     */
    public int getNotiCount() {
        return this.cache.getBadgeCount();
    }

    /**
     * Scan type, AP service type, AP check count and the two BLE statuses live only in the store;
     * each getter pairs with a save method further down.
     */
    public int getScanType() {
        return this.cache.getScanType();
    }

    public int getApServiceType() {
        return this.cache.getApServiceType();
    }

    public int getApCheckCount() {
        return this.cache.getApCheckCount();
    }

    public int getUserBleStatus() {
        return this.cache.getUserBleStatus();
    }

    public int getBlePairingStatus() {
        return this.cache.getBlePairingStatus();
    }

    public ChangeCompanyNoticeData getCachedCompanyNotice() {
        return this.cache.getChangeCompanyNotice();
    }

    /**
     * Returns the code list kept by fetchCode, which stays unchanged when fetchCode got a null
     * response.
     */
    public CodeResData getCachedCode() {
        return this.cache.getCode();
    }

    /**
     * Reads the location entry written by saveCachedLms, a separate entry from the LMS data that
     * fetchLms stores and compares against.
     */
    public LMSResData getCachedLms() {
        return this.cache.getLocation();
    }

    public List<GeofenceData> getCachedGeofences() {
        return this.cache.getGeofences();
    }

    /**
     * Terms come from the latest version fetch or from a direct saveTerms call, whichever ran
     * last.
     */
    public List<TermsData> getCachedTerms() {
        return this.cache.getServiceTerms();
    }

    public String getMbrId() {
        return this.cache.getMbrId();
    }

    public String getServiceNotiMessage() {
        return this.cache.getServiceNotiMessage();
    }

    public String getServiceNotiTitle() {
        return this.cache.getServiceNotiTitle();
    }

    public UserData getCachedUser() {
        return this.cache.getUserInfo();
    }

    /**
     * Each method from here to submitRequest forwards to the API and returns its Observable
     * unchanged, without reading or writing the store.
     */
    public Observable<Void> deleteRequest(int id) {
        return api.deleteRequest(id);
    }

    public Observable<Void> deleteAdminChecklist(int id) {
        return api.deleteAdminChecklist(id);
    }

    public Observable<Void> activateTeamMember(int id) {
        return api.activateTeamMember(id);
    }

    public Observable<Void> acknowledgePush(String key) {
        return api.acknowledgePush(key);
    }

    public Observable<Void> getTracking(int id) {
        return api.getTracking(id);
    }

    public Observable<Void> deleteMember(int id) {
        // Forwards to removeTeamMember; the repository name differs from the API name, so callers
        // should be traced through the API method.
        return api.removeTeamMember(id);
    }

    public Observable<Void> deleteFlexibleTime(int id) {
        return api.deleteFlexibleTime(id);
    }

    public Observable<Void> deleteSchedule(int id) {
        // Goes to deletePlanTemplateById, while deletePlan below goes to deletePlanTemplate; the
        // two calls hit different API methods.
        return api.deletePlanTemplateById(id);
    }

    public Observable<Void> addAdmin(int id) {
        return api.addAdmin(id);
    }

    public Observable<Void> deletePlan(int id) {
        return api.deletePlanTemplate(id);
    }

    public Observable<Void> updateAdminCheck(int id, AdminCheckListData data) {
        return api.updateAdminChecklist(id, data);
    }

    public Observable<Void> updateAdminRequest(int id, AdminReqData data) {
        return api.updateAdminFlexRequest(id, data);
    }

    public Observable<Void> updateTeamNotification(int id, String value) {
        return api.updateTeamNotification(id, value);
    }

    public Observable<Void> updatePlanById(int id, MakePlanData data) {
        // Goes to updateAdminPlanTemplate, while updatePlanWithId goes to updatePlanTemplate.
        return api.updateAdminPlanTemplate(id, data);
    }

    public Observable<Void> updatePlanWithId(int id, MakePlanData data) {
        return api.updatePlanTemplate(id, data);
    }

    public Observable<Void> updateRequest(int id, AdminReqData data) {
        return api.updateAdminRequest(id, data);
    }

    public Observable<Void> removeAdmin(int id) {
        return api.removeAdmin(id);
    }

    public Observable<Void> registerSim(SimData data) {
        return api.registerSim(data);
    }

    public Observable<Holiday> fetchHolidays() {
        return api.getHolidays();
    }

    public Observable<List<AdminCheckMainResData>> fetchAdminCheckMain(AdminCheckMainReqData data) {
        // The request object is flattened with DeviceUtils.objectToMap before the call, as in the
        // other list and summary fetches that take a request object.
        return api.listAdminCheckHistory(DeviceUtils.objectToMap(data));
    }

    public Observable<List<AdminCheckListData>> fetchAdminChecks() {
        return api.listAdminChecklists();
    }

    public Observable<AdminResListData> fetchAdminRequests(RequestListData data) {
        return api.listAdminRequests(DeviceUtils.objectToMap(data));
    }

    public Observable<List<BeaconData>> fetchBeacons() {
        return api.listBeacons();
    }

    public Observable<List<BreakTimeData>> fetchBreakTimes(int id) {
        return api.listBreakHistory(id);
    }

    public Observable<List<ScheduleListData>> fetchScheduleList(PeriodReqData data) {
        return api.listTeamSchedules(DeviceUtils.objectToMap(data));
    }

    public Observable<AdminWorkingDateData> fetchAdminWorkingDate(PeriodUserReqData data) {
        return api.getAdminWorkingDates(DeviceUtils.objectToMap(data));
    }

    public Observable<List<CommuteUpdateHistoryData>> fetchCommuteUpdateHistory(int id, CommuteUpdateHistoryReqData data) {
        return api.listCommuteUpdateHistory(id, DeviceUtils.objectToMap(data));
    }

    public Observable<List<ExceptHistoryData>> fetchExceptHistory(String date) {
        return api.listExceptHistory(date);
    }

    public Observable<List<NoticeData>> fetchNotices() {
        return api.listNotices();
    }

    public Observable<List<RequestData>> fetchRequests(RequestListData data) {
        return api.listRequests(DeviceUtils.objectToMap(data));
    }

    public Observable<List<ScheduleListData>> fetchSchedules(PeriodReqData data) {
        return api.listAdminSchedules(DeviceUtils.objectToMap(data));
    }

    public Observable<List<ScheduleListData>> fetchSchedulesByMonth(MonthReqData data) {
        return api.listSchedules(DeviceUtils.objectToMap(data));
    }

    public Observable<List<UserPlanData>> fetchUserPlans(MonthReqData data) {
        return api.listMyPlans(DeviceUtils.objectToMap(data));
    }

    public Observable<List<UserPlanData>> fetchUserPlansById(int typeIdx, MonthReqData data) {
        // typeIdx is passed as its own argument next to the flattened request map.
        return api.listTeamUserPlans(typeIdx, DeviceUtils.objectToMap(data));
    }

    public Observable<List<WorkPlanData>> fetchWorkPlans(PeriodReqData data) {
        return api.listAdminPlanTemplates(DeviceUtils.objectToMap(data));
    }

    public Observable<List<WorkPlanData>> fetchWorkPlansByPeriod(PeriodReqData data) {
        return api.listPlanTemplates(DeviceUtils.objectToMap(data));
    }

    public Observable<List<WorkerData>> fetchActiveWorkers() {
        // fetchActiveWorkers calls listAdmins and fetchWorkers calls findAdmins, so the repository
        // names do not show which API method runs.
        return api.listAdmins();
    }

    public Observable<List<WorkerData>> fetchAllWorkers() {
        return api.listTeamWorkers();
    }

    public Observable<List<WorkerData>> fetchWorkPlanMembers(WorkPlanMemberReqData memberData) {
        return api.listFlexTeamUsers(DeviceUtils.objectToMap(memberData));
    }

    public Observable<List<WorkerData>> fetchWorkerList(WorkerReqData workerReqData) {
        return api.listAdminUsers(DeviceUtils.objectToMap(workerReqData));
    }

    public Observable<List<WorkerData>> fetchWorkers(WorkerReqData workerReqData) {
        return api.findAdmins(DeviceUtils.objectToMap(workerReqData));
    }

    public Observable<List<WorkerCheckData>> fetchWorkerChecks() {
        return api.listChecks();
    }

    public Observable<PlanDetailData> fetchPlanDetail(int planId) {
        return api.getAdminPlanTemplate(planId);
    }

    public Observable<PlanDetailData> fetchPlanDetailById(int id) {
        return this.api.getPlanDetail(id);
    }

    public Observable<PlanDetailData> fetchPlanDetailForUser(int typeIdx, UserIdxReqData idxReqData) {
        return this.api.getPlanTemplate(typeIdx, DeviceUtils.objectToMap(idxReqData));
    }

    public Observable<PlanTimeAddInfo> fetchPlanTimeAddInfo() {
        return this.api.getFlexibleTimeInfo();
    }

    public Observable<PlanTimeData> fetchPlanTimeByReq(PlanTimeReqData data) {
        return this.api.listFlexibleTimes(DeviceUtils.objectToMap(data));
    }

    public Observable<PlanTimeData> fetchPlanTime(PlanTimeReqData data) {
        // Unlike fetchPlanTimeByReq, the request object goes to the API as is rather than as a
        // map.
        return this.api.listPlanTimes(data);
    }

    public Observable<PlanTypeData> fetchPlanTypes() {
        return this.api.getPlanTypes();
    }

    public Observable<PlanWorkLimitTimeData> fetchWorkLimitTime(WorkPlanTimeReqData workPlanData) {
        return api.getMaxWorkTime(DeviceUtils.objectToMap(workPlanData));
    }

    public Observable<ScheduleSumData> fetchScheduleSum(PeriodUserReqData data) {
        return api.getAdminScheduleSummary(DeviceUtils.objectToMap(data));
    }

    public Observable<ScheduleSumData> fetchScheduleSummary(PeriodReqData data) {
        return api.getScheduleSummary(DeviceUtils.objectToMap(data));
    }

    public Observable<TeamData> fetchTeam() {
        return api.getTeam();
    }

    public Observable<TeamData> fetchTeamByWorker(WorkerReqData workerReqData) {
        return api.getTeamSearch(DeviceUtils.objectToMap(workerReqData));
    }

    public Observable<WorkPeriodData> fetchWorkPeriod(PeriodReqData data) {
        return api.getAdminWorkPeriodSummary(DeviceUtils.objectToMap(data));
    }

    public Observable<WorkWeekTimeData> fetchWorkWeekTime() {
        return api.getOvertimeGuide();
    }

    public Observable<FlexibleInfoData> fetchFlexibleInfo(int id) {
        return api.getFlexibleInfo(id);
    }

    public Observable<CommuteHistoryData> fetchCommuteHistory(PeriodReqData data) {
        return api.getCommuteHistory(DeviceUtils.objectToMap(data));
    }

    public Observable<Void> updateCommuteHistory(UpdateCommuteReqData data) {
        // Goes to updateAdminCommuteHistory, while updateCommute goes to updateCommuteHistory with
        // the same request type.
        return api.updateAdminCommuteHistory(data);
    }

    public Observable<Void> updateCommute(UpdateCommuteReqData data) {
        return api.updateCommuteHistory(data);
    }

    public Observable<Void> createPlan(MakePlanData data) {
        // Goes to createAdminPlanTemplate, while createPlanTemplate goes to createPlanTemplate.
        return api.createAdminPlanTemplate(data);
    }

    public Observable<Void> createPlanTemplate(MakePlanData data) {
        return api.createPlanTemplate(data);
    }

    public Observable<Void> reportFailCommute(FailCommuteData data) {
        // Failure reports go through sendTrackingEvent with the data flattened to a map.
        return api.sendTrackingEvent(DeviceUtils.objectToMap(data));
    }

    public Observable<Void> updateBreakTime(BreakTimeReqData data) {
        return api.updateBreakTime(data);
    }

    public Observable<Void> createBreakTime(BreakTimeReqData data) {
        return api.createBreakTime(data);
    }

    public Observable<Void> sendPush(PushData data) {
        return api.sendNotice(data);
    }

    public Observable<Void> submitAdminCheck(AdminCheckListData data) {
        return api.createAdminChecklist(data);
    }

    public Observable<Void> submitCheck(int id, CheckReqData data) {
        return api.updateCheck(id, data);
    }

    public Observable<Void> addMember(AddMemberData data) {
        return api.addTeamMember(data);
    }

    public Observable<Void> addPlanTime(PlanTimeAddReq data) {
        return api.createFlexibleTime(data);
    }

    public Observable<Void> submitRequest(RequestReqData data) {
        return api.createRequest(data);
    }

    /**
     * Each setter from here writes one store entry and returns no result, so callers get no sign
     * of success.
     */
    public void saveTermsChecked(boolean enabled) {
        this.cache.setTermsChecked(enabled);
    }

    /**
     * Writes the location entry that getCachedLms reads; fetchLms neither reads nor writes it.
     */
    public void saveCachedLms(LMSResData data) {
        this.cache.setLocation(data);
    }

    public void addGeofenceIds(List<String> items) {
        this.cache.addGeofenceIds(items);
    }

    public void saveBlePairingStatus(int value) {
        this.cache.setBlePairingStatus(value);
    }

    public void saveScanType(int value) {
        this.cache.setScanType(value);
    }

    public void saveApServiceType(int value) {
        this.cache.setApServiceType(value);
    }

    public void saveUserBleStatus(int value) {
        this.cache.setUserBleStatus(value);
    }

    public void saveMbrId(String value) {
        this.cache.setMbrId(value);
    }

    public void saveServiceNotiMessage(String value) {
        this.cache.setServiceNotiMessage(value);
    }

    public void saveServiceNotiTitle(String value) {
        this.cache.setServiceNotiTitle(value);
    }

    public void saveUserDeviceId(String value) {
        this.cache.setUserDeviceId(value);
    }

    public void saveCompanyNotice(ChangeCompanyNoticeData data) {
        this.cache.setChangeCompanyNotice(data);
    }

    /**
     * Same entry that getNotiCount reads; fetchUser also writes it.
     */
    public void saveNotiCount(int count) {
        this.cache.setBadgeCount(count);
    }

    /**
     * Also called by fetchVersion through saveVersion, so a later version fetch replaces whatever
     * was saved here.
     */
    public void saveTerms(List<TermsData> terms) {
        this.cache.setServiceTerms(terms);
    }

    /**
     * Also written by fetchUser on each non-null user response; getCachedUser reads it back.
     */
    public void saveUser(UserData data) {
        this.cache.setUserInfo(data);
    }

    public void saveApCheckCount(int count) {
        this.cache.setApCheckCount(count);
    }

    /**
     * Reads the entry written by saveUserDeviceId.
     */
    public String getUserDeviceId() {
        return this.cache.getUserDeviceId();
    }


}
