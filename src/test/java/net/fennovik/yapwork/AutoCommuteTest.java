/*
 * Exercises the app's automatic commute paths against the stub server: the WorkManager start and
 * end workers, the timed Wi-Fi search, geofence enter and exit, the boot broadcast, each push
 * code, push token registration and the report of a failed search. Several tests branch on the
 * phone's weekday, because the start work acts only from Monday to Friday. A test that shifts the
 * default time zone gets it back in zoneBack, and a test that replaces RxJava schedulers resets
 * the hooks in a finally block.
 */
package net.fennovik.yapwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.core.app.JobIntentService;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.work.ListenableWorker;

import app.attendance.UrlTokenCodec;
import app.main.MainFragment;

import com.google.android.gms.location.GeofencingClient;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.huawei.hms.aaid.HmsInstanceId;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.time.ZoneOffset;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import net.fennovik.yapwork.data.model.GeofenceRequestData;
import net.fennovik.yapwork.data.model.MovePageData;
import net.fennovik.yapwork.data.model.UserData;
import net.fennovik.yapwork.data.model.UserReqData;
import net.fennovik.yapwork.fcm.MyFcmListenerService;
import net.fennovik.yapwork.fcm.PushAckIntentService;
import net.fennovik.yapwork.fcm.RegistrationIntentService;
import net.fennovik.yapwork.service.WifiCheckAutoService;
import net.fennovik.yapwork.ui.main.MainActivity;
import net.fennovik.yapwork.ui.request.RequestFragment;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowBuild;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/** Automatic commute: scheduled work, geofences, reboot, push messages and tokens, failure reports. */
public class AutoCommuteTest extends CommuteTestCase {

    static final String MINSU = MEMBER;   // automatic

    /** Minsu's plan starts now. */
    private void plannedNow() {
        // The pattern is formatted in the default zone at call time, so at 09:41:30 the plan
        // starts at 09:41. It must be called again after the zone changes.
        member(MINSU).user.addProperty("workStrtTm", new SimpleDateFormat("HH:mm").format(new Date()));
    }

    /** The start work starts the automatic services only from Monday to Friday (by the phone's clock). */
    private static boolean weekday() {
        return weekday(0);
    }

    /** Whether it is a weekday this many minutes from now. */
    private static boolean weekday(int minutes) {
        Calendar time = Calendar.getInstance();
        // For example, on a Friday at 23:30, weekday(61) looks at Saturday 00:31 and returns
        // false.
        time.add(Calendar.MINUTE, minutes);
        int day = time.get(Calendar.DAY_OF_WEEK);
        return day != Calendar.SATURDAY && day != Calendar.SUNDAY;
    }

    /**
     * Captured once when the class loads. setDefault changes the zone for the whole JVM, so
     * zoneBack restores it after every test, not only after the tests that moved it.
     */
    private static final TimeZone ZONE = TimeZone.getDefault();

    /** Moves the phone's time zone by under a minute, so that its clock reads the start of the current minute. */
    private static void startOfTheMinute() throws InterruptedException {
        // Waits until the clock is within the first 100 ms of a second, so the second read next
        // does not roll over before the new zone applies.
        while (System.currentTimeMillis() % 1000 > 100) {
            Thread.sleep(1);
        }
        Calendar now = Calendar.getInstance();
        // Shrinks the offset by the seconds already past. At 12:34:25 in a +09:00 zone, 32400 - 25
        // gives 32375 seconds, a zone named GMT+08:59:35 whose clock reads 12:34:00. DST is folded
        // into a fixed raw offset, and a zero shift is named plain GMT because ZoneOffset would
        // give Z.
        int seconds = (now.get(Calendar.ZONE_OFFSET) + now.get(Calendar.DST_OFFSET)) / 1000 - now.get(Calendar.SECOND);
        TimeZone.setDefault(new SimpleTimeZone(seconds * 1000, seconds == 0 ? "GMT" : "GMT" + ZoneOffset.ofTotalSeconds(seconds).getId()));
    }

    @After
    public void zoneBack() {
        TimeZone.setDefault(ZONE);
    }

    private boolean autoOn() {
        // Only bit 0 of the stored type counts: 1 or 3 is on, 0 or 2 is off.
        return (repository().getApServiceType() & 1) == 1;
    }

    private static List<Notification> notifications() {
        return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /** The notification shown with this text, or null. */
    private static Notification shown(String text) {
        // Matches the notification's body text exactly and returns the first match found.
        return notifications().stream().filter(n -> text.equals(n.extras.getString(Notification.EXTRA_TEXT))).findFirst().orElse(null);
    }

    @Test
    public void atThePlannedStartTheScheduledWorkSendsTheGoWorkWithoutAPress() throws Exception {
        plannedNow();
        beaconAround(1001, 1);
        home(MINSU);
        // today's window has begun, so the start work waits for the next one; the end work for
        // today's end of the window
        assertTrue(pendingWork("ServiceStartWorker").initialDelay > 60 * 60_000L);
        // The asserts put the end work 58 to 60 minutes ahead. When the minute an hour from now
        // falls on Saturday or Sunday, only the lower bound is checked.
        long toEnd = pendingWork("ServiceEndWorker").initialDelay;
        assertTrue(toEnd > 58 * 60_000L && (toEnd <= 60 * 60_000L || !weekday(61)));

        // WorkManager runs it on time: the window opens now, at the start of the minute
        startOfTheMinute();
        // The stub member's autoStrt is reset, and the plan start is formatted again in the
        // shifted zone before the worker runs.
        member(MINSU).user.addProperty("autoStrt", 0);
        plannedNow();
        runWork("ServiceStartWorker");
        if (weekday()) {
            serveUntil(() -> shown(app().getString(R.string.text_check_go_work)) != null);
            assertTrue(today(MINSU).startAuto);
            assertEquals("AP-BLE-01", today(MINSU).startApId);
            // Once the go-work is recorded as automatic, the automatic flag is expected to be off
            // again.
            assertFalse(autoOn());
        } else { // Saturday and Sunday: it starts nothing, and the next start work is on Monday
            serveUntil(AppTestCase::answered);
            Calendar next = Calendar.getInstance();
            // Adds the pending start delay, truncated to whole minutes, to now and expects the day
            // reached to be Monday.
            next.add(Calendar.MINUTE, (int) (pendingWork("ServiceStartWorker").initialDelay / 60_000L));
            assertEquals(Calendar.MONDAY, next.get(Calendar.DAY_OF_WEEK));
            assertFalse(isRunning(WifiCheckAutoService.class) || autoOn());
            assertNull(today(MINSU));
        }

        // with the server out of reach WorkManager is asked to run it again
        server.stop();
        // With the stub server stopped, the start work must report retry. A new server is then
        // started on the same port, because stopServer in @After stops whatever the server field
        // holds.
        assertEquals(ListenableWorker.Result.retry(), runWork("ServiceStartWorker"));
        server = new stubserver.StubServer().start(stubserver.StubServer.PORT);
    }

    @Test
    public void theAutoSearchKeepsLookingUntilTheMemberArrives() throws Exception {
        // TestScheduler stands in for the computation scheduler, so the search's 10-second waits
        // pass only when advanceTimeBy is called, and scans can be counted step by step.
        TestScheduler clock = new TestScheduler();
        RxJavaHooks.setOnComputationScheduler(scheduler -> clock);
        try {
            plannedNow();
            byWifi(MINSU);
            wifiAround("aa:bb:cc:dd:ee:ff");
            home(MINSU);
            commuteCheckPush(); // the search as the start work begins it, but on any day
            serveUntil(() -> scans == 1);
            clock.advanceTimeBy(10, TimeUnit.SECONDS);
            serveUntil(() -> scans == 2);
            // the member arrives a while after the search began
            wifiAround(OFFICE_BSSID);
            // Only this third scan can see the office network, so the search must have kept going
            // past two misses.
            clock.advanceTimeBy(10, TimeUnit.SECONDS);
            serveUntil(() -> today(MINSU) != null);
            assertTrue(today(MINSU).startAuto);
        } finally {
            // reset clears every RxJava hook, including the subscription hook AppTestCase
            // installs, so anything subscribed after this point is not tracked by answered.
            RxJavaHooks.reset();
        }
    }

    @Test
    public void atThePlannedEndTheEndWorkStopsTheAutoServices() throws Exception {
        plannedNow();
        byWifi(MINSU);
        wifiAround("aa:bb:cc:dd:ee:ff");
        home(MINSU);
        commuteCheckPush();
        serveUntil(() -> isRunning(WifiCheckAutoService.class));
        assertTrue(autoOn());

        runWork("ServiceEndWorker");
        serveUntil(() -> !isRunning(WifiCheckAutoService.class));
        assertFalse(autoOn());
        assertNull(today(MINSU));
        // After the end work stops the service and clears today's record, a new ServiceEndWorker
        // is expected to be pending again.
        assertNotNull(pendingWork("ServiceEndWorker"));
    }

    @Test
    public void enteringTheWorkplaceGeofenceStartsTheAutoServicesAndLeavingIsRecorded() throws Exception {
        plannedNow();
        byWifi(MINSU);
        home(MINSU);
        // Registration is expected by the time home returns, with AP-GPS-01 as the request id of
        // the first fence.
        assertEquals("AP-GPS-01", GeofencingClient.registered(app()).get(0).getRequestId());

        // The first fix is expected to fall inside the fence and the later one outside it.
        fix(37.5665, 126.9780);
        if (weekday()) {
            serveUntil(() -> isRunning(WifiCheckAutoService.class));
            assertTrue(autoOn());
        } else { // Saturday and Sunday: the start work it asks for starts nothing
            serveUntil(AppTestCase::answered);
            assertFalse(isRunning(WifiCheckAutoService.class) || autoOn());
        }
        assertFalse("the entered fence is kept", repository().removeGeofenceIds(Collections.emptyList()));

        fix(37.6000, 127.0500);
        assertTrue("the exit removed it", repository().removeGeofenceIds(Collections.emptyList()));
    }

    @Test
    public void aManualMemberEnteringTheGeofenceStartsNothing() throws Exception {
        home(WIFI_MEMBER);
        assertEquals(1, GeofencingClient.registered(app()).size());
        fix(37.5665, 126.9780);
        // For a manual member the fence is still registered, but entering it starts no service and
        // schedules no start work.
        assertTrue(runServices().isEmpty());
        assertNull(pendingWork("ServiceStartWorker"));
        assertTrue(repository().removeGeofenceIds(Collections.emptyList()));
    }

    @Test
    public void afterARebootTheGeofencesAndTheScheduledWorkAreSetAgain() throws Exception {
        plannedNow();
        memberPhone(MINSU);
        // what the app stored before the phone was switched off
        UserData user = repository().fetchUser(new UserReqData("t", "d", "c")).toBlocking().single();
        // The geofence fetch is keyed by UrlTokenCodec encodings of the fetched user's getLmsCd
        // and getStoreCd values. It is run to its single result, so it is done before the boot
        // broadcast.
        repository().fetchGeofences(new GeofenceRequestData(UrlTokenCodec.encodeToken(user.getLmsCd()),
                UrlTokenCodec.encodeToken(user.getStoreCd()))).toBlocking().single();

        app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Idling delivers the broadcast on the main looper before the asserts run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, GeofencingClient.registered(app()).size());
        assertNotNull(pendingWork("ServiceStartWorker"));
        assertNotNull(pendingWork("ServiceEndWorker"));
    }

    /** A push message as Firebase hands it to the app's listener. */
    private void push(String code, String title, String message, String url) {
        Intent intent = new Intent(app(), MyFcmListenerService.class);
        // A null code or url is left out of the intent, so the listener sees a message without
        // that extra, as the no-code case below needs.
        if (code != null) {
            intent.putExtra("code", code);
        }
        intent.putExtra("title", title).putExtra("message", message);
        if (url != null) {
            intent.putExtra("url", url);
        }
        // The service is built and started directly with start id 1. The looper is idled so its
        // main-thread work finishes before the caller asserts.
        Robolectric.buildService(MyFcmListenerService.class, intent).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The server's commute check: it starts the automatic search (as the start work does on weekdays). */
    private void commuteCheckPush() {
        push("01", "Commute check", "Looking for your workplace", null);
    }

    /** Runs the job the app gave the job scheduler for this service, as the system does. */
    private static void runJob(Class<? extends JobIntentService> type, int jobId) throws Exception {
        JobScheduler scheduler = (JobScheduler) app().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // Fails when no job with this id is pending or when the job belongs to another service;
        // getPendingJob gives null for an unknown id.
        assertEquals(type.getName(), scheduler.getPendingJob(jobId).getService().getClassName());
        JobIntentService service = Robolectric.buildService(type).create().get();
        // onHandleWork is protected, so it is called by reflection with a bare intent. The job is
        // then cancelled, so the next enqueue under the same id is seen as new.
        Method work = type.getDeclaredMethod("onHandleWork", Intent.class);
        work.setAccessible(true);
        work.invoke(service, new Intent(app(), type));
        scheduler.cancel(jobId);
    }

    @Test
    public void eachPushCodeDoesWhatItSays() throws Exception {
        byWifi(MINSU);
        home(MINSU);

        push("00", "Notice", "A new notice", "sample://move?menu_type=request&view_type=except");
        // The notification's content intent must open MainActivity carrying the parsed move page,
        // whose menu and view types the asserts fix at 3.
        Intent open = shadowOf(shown("A new notice").contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        MovePageData page = open.getParcelableExtra("extra_move_page_data");
        assertEquals(3, page.getMenuType());
        assertEquals(3, page.getViewType());
        // tapped with the main screen open: the page opens there
        MainFragment requests = (MainFragment) main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_content + ":3");
        // requests is the page FragmentPagerAdapter tags at position 3 of vp_content. Its current
        // child is kept to prove that a new RequestFragment replaces it.
        Fragment before = requests.getCurrentFragment();
        // Delivering the intent to the running activity, instead of starting a new one, must
        // switch the pager to page 3, put a new RequestFragment there and leave the activity open.
        mainScreen.newIntent(open);
        serveUntil(AppTestCase::answered);
        assertEquals(3, ((ViewPager) main.findViewById(R.id.vp_content)).getCurrentItem());
        assertTrue(requests.getCurrentFragment() instanceof RequestFragment && requests.getCurrentFragment() != before);
        assertFalse(main.isFinishing());

        push("01", "Commute check", "Looking for your workplace", null);
        assertEquals(Collections.singletonList("WifiCheckAutoService"), runServices());
        assertTrue(autoOn());
        // The started service's foreground notification repeats the push's title and message.
        Notification running = shadowOf(service(WifiCheckAutoService.class)).getLastForegroundNotification();
        assertEquals("Commute check", running.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Looking for your workplace", running.extras.getString(Notification.EXTRA_TEXT));

        push("02", null, null, null);
        runServices();
        assertFalse(autoOn());
        assertFalse(isRunning(WifiCheckAutoService.class));

        atWorkSince(MINSU, 0);
        push("03", "Commute", "Your commute was changed", null);
        assertNotNull(shown("Your commute was changed"));
        // Code 03 refreshes the main screen, whose punch status text becomes text_working once
        // atWorkSince has set today's record.
        waitUntil(() -> app().getString(R.string.text_working).equals(text(R.id.tv_punch_status)));

        push("99", null, null, null);
        // Code 99 enqueues the acknowledgement job under id 48, and the server must then list the
        // current Firebase token among its acknowledged pushes.
        runJob(PushAckIntentService.class, 48);
        waitUntil(() -> server.state().acknowledgedPushes.contains(FirebaseInstanceId.getInstance().getToken()));

        // A push without a code shows nothing, starts no service and leaves the automatic flag
        // off.
        int shown = notifications().size();
        push(null, "No code", "Nothing to do", null);
        assertEquals(shown, notifications().size());
        assertTrue(runServices().isEmpty());
        assertFalse(autoOn());
    }

    /** Firebase renews the app's push token. */
    private static void newToken(String token) {
        Intent renew = new Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra("token", token);
        Robolectric.buildService(MyFcmListenerService.class, renew).create().startCommand(0, 1);
    }

    @Test
    public void aNewPushTokenIsSentForTheLoggedInMemberOnly() throws Exception {
        // Before memberPhone, the registration job leaves no unanswered request, so the token is
        // not sent.
        newToken("first-token");
        runJob(RegistrationIntentService.class, 41);
        assertTrue(answered());

        memberPhone(MINSU);
        newToken("new-token");
        runJob(RegistrationIntentService.class, 41);
        waitUntil(() -> "new-token".equals(member(MINSU).pushId));
        assertEquals("new-token", FirebaseInstanceId.getInstance().getToken());

        // a Huawei phone: the app's start fetches its HMS token, which registration then sends
        ShadowBuild.setManufacturer("HUAWEI");
        // onCreate is called again on the running Application so that its start sees the new
        // manufacturer. waitUntil then gives the token fetch, which answers off the main thread,
        // time to land.
        app().onCreate();
        waitUntil(() -> repository().getPushToken() != null);
        RegistrationIntentService.enqueueRegistration(app());
        runJob(RegistrationIntentService.class, 41);
        waitUntil(() -> HmsInstanceId.getInstance(app()).getToken("", "HCM").equals(member(MINSU).pushId));
        assertEquals("HUAWEI", member(MINSU).pushType);
    }

    @Test
    public void aFailedSearchIsReportedToTheServer() throws Exception {
        home(GPS_MEMBER);
        press(R.id.btn_commute);
        assertEquals(Collections.singletonList("LocationManualService"), runServices());
        fix(37.6000, 127.0500);
        // The manual GPS search gets a fix away from the workplace and must post a
        // sendTrackingEvent record carrying that latitude.
        serveUntil(() -> server.state().tracking.stream().anyMatch(t -> "sendTrackingEvent".equals(t.get("kind"))));
        Map<String, String> report = server.state().tracking.stream()
                .filter(t -> "sendTrackingEvent".equals(t.get("kind"))).findFirst().get();
        assertEquals(37.6, Double.parseDouble(report.get("lat")), 1e-6);
        assertEquals("0", report.get("mock"));
    }
}
