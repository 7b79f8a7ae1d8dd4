/*
 * Declares the attendance server's calls as Retrofit methods that return RxJava 1 Observables, so
 * callers can compose requests into streams. Retrofit builds each request from the annotations:
 * @Path fills a placeholder in the relative path, @Query and @QueryMap add URL parameters, and
 * @Body is serialized by the converter the Retrofit instance was built with. A returned Observable
 * is cold: no request goes out until something subscribes, and each new subscription sends the
 * request again. Several endpoints come in admin and non-admin pairs that share one body or result
 * type, so a change to that type affects both calls.
 */
package api;

import java.util.List;
import java.util.Map;

import net.fennovik.yapwork.data.model.*;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;

/**
 * The attendance server's API, as AppRepository calls it. Each path is the method's own name;
 * the base URL is the string resource api_base_url.
 */
public interface WorkApi {
    @GET("getVersion")
    Observable<VersionData> getVersion();

    @POST
    Observable<LMSResData> requestLms(@Url String url, @Body LMSReqData body);

    @GET("getCodes")
    Observable<CodeResData> getCodes();

    /**
     * Uses the same caller-supplied URL as requestLms; the converter must decode the reply into a
     * list, and an empty reply list reaches the caller as an empty List.
     */
    @POST
    Observable<List<GeofenceData>> requestGeofences(@Url String url, @Body GeofenceRequestData body);

    /**
     * This is the only endpoint typed Observable<String>. The reply reaches the caller through
     * whatever converter the Retrofit instance has for String, so changing converters can change
     * what callers see.
     */
    @POST("postCommuteAction/{apId}")
    Observable<String> postCommuteAction(@Path("apId") String apId, @Body CommuteReqData body);

    @POST("createUser")
    Observable<UserData> createUser(@Body UserReqData body);

    /**
     * An Observable<Void> carries no data: Retrofit discards the body and emits null, so
     * subscribers should react to success or error, not to the value. The int id is converted to
     * text and URL-encoded into the {id} segment.
     */
    @DELETE("deleteRequest/{id}")
    Observable<Void> deleteRequest(@Path("id") int id);

    @DELETE("deleteAdminChecklist/{id}")
    Observable<Void> deleteAdminChecklist(@Path("id") int id);

    @PUT("activateTeamMember/{id}")
    Observable<Void> activateTeamMember(@Path("id") int id);

    @POST("acknowledgePush")
    Observable<Void> acknowledgePush(@Query("pushId") String pushId);

    /**
     * This GET's answer is discarded as Void; only success or failure reaches the subscriber.
     */
    @GET("getTracking/{id}")
    Observable<Void> getTracking(@Path("id") int id);

    @DELETE("removeTeamMember/{id}")
    Observable<Void> removeTeamMember(@Path("id") int id);

    @DELETE("deleteFlexibleTime/{id}")
    Observable<Void> deleteFlexibleTime(@Path("id") int id);

    @DELETE("deletePlanTemplateById/{id}")
    Observable<Void> deletePlanTemplateById(@Path("id") int id);

    @POST("addAdmin/{id}")
    Observable<Void> addAdmin(@Path("id") int id);

    @DELETE("deletePlanTemplate/{id}")
    Observable<Void> deletePlanTemplate(@Path("id") int id);

    @PUT("updateAdminChecklist/{id}")
    Observable<Void> updateAdminChecklist(@Path("id") int id, @Body AdminCheckListData body);

    @PUT("updateAdminFlexRequest/{id}")
    Observable<Void> updateAdminFlexRequest(@Path("id") int id, @Body AdminReqData body);

    /**
     * A PUT with no body, so the flag is sent as the pushYn query parameter; Retrofit leaves a
     * null pushYn out of the URL.
     */
    @PUT("updateTeamNotification/{id}")
    Observable<Void> updateTeamNotification(@Path("id") int id, @Query("pushYn") String pushYn);

    @PUT("updateAdminPlanTemplate/{id}")
    Observable<Void> updateAdminPlanTemplate(@Path("id") int id, @Body MakePlanData body);

    @PUT("updatePlanTemplate/{id}")
    Observable<Void> updatePlanTemplate(@Path("id") int id, @Body MakePlanData body);

    @PUT("updateAdminRequest/{id}")
    Observable<Void> updateAdminRequest(@Path("id") int id, @Body AdminReqData body);

    @DELETE("removeAdmin/{id}")
    Observable<Void> removeAdmin(@Path("id") int id);

    @POST("registerSim")
    Observable<Void> registerSim(@Body SimData body);

    @GET("getHolidays")
    Observable<Holiday> getHolidays();

    @GET("listAdminCheckHistory")
    Observable<List<AdminCheckMainResData>> listAdminCheckHistory(@QueryMap Map<String, Object> query);

    @GET("listAdminChecklists")
    Observable<List<AdminCheckListData>> listAdminChecklists();

    /**
     * Most list* endpoints return a bare List. This one, listFlexibleTimes and listPlanTimes each
     * return a single wrapper object instead.
     */
    @GET("listAdminRequests")
    Observable<AdminResListData> listAdminRequests(@QueryMap Map<String, Object> query);

    @GET("listBeacons")
    Observable<List<BeaconData>> listBeacons();

    @GET("listBreakHistory/{id}")
    Observable<List<BreakTimeData>> listBreakHistory(@Path("id") int id);

    @GET("listTeamSchedules")
    Observable<List<ScheduleListData>> listTeamSchedules(@QueryMap Map<String, Object> query);

    @GET("getAdminWorkingDates")
    Observable<AdminWorkingDateData> getAdminWorkingDates(@QueryMap Map<String, Object> query);

    /**
     * Combines a path id with a query map: the id fills {id}, and each map entry is appended as a
     * parameter.
     */
    @GET("listCommuteUpdateHistory/{id}")
    Observable<List<CommuteUpdateHistoryData>> listCommuteUpdateHistory(@Path("id") int id, @QueryMap Map<String, Object> query);

    @GET("listExceptHistory")
    Observable<List<ExceptHistoryData>> listExceptHistory(@Query("date") String date);

    @GET("listNotices")
    Observable<List<NoticeData>> listNotices();

    @GET("listRequests")
    Observable<List<RequestData>> listRequests(@QueryMap Map<String, Object> query);

    @GET("listAdminSchedules")
    Observable<List<ScheduleListData>> listAdminSchedules(@QueryMap Map<String, Object> query);

    @GET("listSchedules")
    Observable<List<ScheduleListData>> listSchedules(@QueryMap Map<String, Object> query);

    @GET("listMyPlans")
    Observable<List<UserPlanData>> listMyPlans(@QueryMap Map<String, Object> query);

    @GET("listTeamUserPlans/{id}")
    Observable<List<UserPlanData>> listTeamUserPlans(@Path("id") int id, @QueryMap Map<String, Object> query);

    @GET("listAdminPlanTemplates")
    Observable<List<WorkPlanData>> listAdminPlanTemplates(@QueryMap Map<String, Object> query);

    @GET("listPlanTemplates")
    Observable<List<WorkPlanData>> listPlanTemplates(@QueryMap Map<String, Object> query);

    @GET("listAdmins")
    Observable<List<WorkerData>> listAdmins();

    @GET("listTeamWorkers")
    Observable<List<WorkerData>> listTeamWorkers();

    @GET("listFlexTeamUsers")
    Observable<List<WorkerData>> listFlexTeamUsers(@QueryMap Map<String, Object> query);

    @GET("listAdminUsers")
    Observable<List<WorkerData>> listAdminUsers(@QueryMap Map<String, Object> query);

    @GET("findAdmins")
    Observable<List<WorkerData>> findAdmins(@QueryMap Map<String, Object> query);

    @GET("listChecks")
    Observable<List<WorkerCheckData>> listChecks();

    @GET("getAdminPlanTemplate/{id}")
    Observable<PlanDetailData> getAdminPlanTemplate(@Path("id") int id);

    @GET("getPlanDetail/{id}")
    Observable<PlanDetailData> getPlanDetail(@Path("id") int id);

    /**
     * Unlike getAdminPlanTemplate, which takes only the id, this variant also sends the query map.
     */
    @GET("getPlanTemplate/{id}")
    Observable<PlanDetailData> getPlanTemplate(@Path("id") int id, @QueryMap Map<String, Object> query);

    @GET("getFlexibleTimeInfo")
    Observable<PlanTimeAddInfo> getFlexibleTimeInfo();

    @GET("listFlexibleTimes")
    Observable<PlanTimeData> listFlexibleTimes(@QueryMap Map<String, Object> query);

    /**
     * A read sent as POST, so its filters travel in a PlanTimeReqData body instead of the URL. The
     * reply is decoded into PlanTimeData, the same type listFlexibleTimes returns.
     */
    @POST("listPlanTimes")
    Observable<PlanTimeData> listPlanTimes(@Body PlanTimeReqData body);

    @GET("getPlanTypes")
    Observable<PlanTypeData> getPlanTypes();

    @GET("getMaxWorkTime")
    Observable<PlanWorkLimitTimeData> getMaxWorkTime(@QueryMap Map<String, Object> query);

    @GET("getAdminScheduleSummary")
    Observable<ScheduleSumData> getAdminScheduleSummary(@QueryMap Map<String, Object> query);

    @GET("getScheduleSummary")
    Observable<ScheduleSumData> getScheduleSummary(@QueryMap Map<String, Object> query);

    @GET("getTeam")
    Observable<TeamData> getTeam();

    @GET("getTeamSearch")
    Observable<TeamData> getTeamSearch(@QueryMap Map<String, Object> query);

    @GET("getAdminWorkPeriodSummary")
    Observable<WorkPeriodData> getAdminWorkPeriodSummary(@QueryMap Map<String, Object> query);

    @GET("getOvertimeGuide")
    Observable<WorkWeekTimeData> getOvertimeGuide();

    @GET("getFlexibleInfo/{id}")
    Observable<FlexibleInfoData> getFlexibleInfo(@Path("id") int id);

    @GET("getCommuteHistory")
    Observable<CommuteHistoryData> getCommuteHistory(@QueryMap Map<String, Object> query);

    /**
     * The admin and non-admin commute updates share UpdateCommuteReqData, so a field added to it
     * is sent to both endpoints.
     */
    @PUT("updateAdminCommuteHistory")
    Observable<Void> updateAdminCommuteHistory(@Body UpdateCommuteReqData body);

    @PUT("updateCommuteHistory")
    Observable<Void> updateCommuteHistory(@Body UpdateCommuteReqData body);

    @POST("createAdminPlanTemplate")
    Observable<Void> createAdminPlanTemplate(@Body MakePlanData body);

    @POST("createPlanTemplate")
    Observable<Void> createPlanTemplate(@Body MakePlanData body);

    /**
     * A POST whose data sits entirely in the query map; the request body is empty.
     */
    @POST("sendTrackingEvent")
    Observable<Void> sendTrackingEvent(@QueryMap Map<String, Object> query);

    @PUT("updateBreakTime")
    Observable<Void> updateBreakTime(@Body BreakTimeReqData body);

    @POST("createBreakTime")
    Observable<Void> createBreakTime(@Body BreakTimeReqData body);

    @POST("sendNotice")
    Observable<Void> sendNotice(@Body PushData body);

    @POST("createAdminChecklist")
    Observable<Void> createAdminChecklist(@Body AdminCheckListData body);

    /**
     * The id goes into the path while CheckReqData is serialized as the body. Both are required.
     */
    @PUT("updateCheck/{id}")
    Observable<Void> updateCheck(@Path("id") int id, @Body CheckReqData body);

    @POST("addTeamMember")
    Observable<Void> addTeamMember(@Body AddMemberData body);

    @POST("createFlexibleTime")
    Observable<Void> createFlexibleTime(@Body PlanTimeAddReq body);

    @POST("createRequest")
    Observable<Void> createRequest(@Body RequestReqData body);
}
