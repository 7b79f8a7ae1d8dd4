package net.fennovik.yapwork;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanSettings;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.Worker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.FutureTask;

import com.google.android.gms.location.GeofencingClient;

import net.fennovik.yapwork.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowWifiManager;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import stubserver.StubState;

/**
 * A phone at work: the permissions granted, the member's SIM, Wi-Fi and location on, WorkManager
 * for this test's Application, and the app's services driven as the system would run them.
 */
public abstract class CommuteTestCase extends AppTestCase {

    static final String WIFI_MEMBER = "01023456789";   // Jiwoo Park: manual, Wi-Fi + GPS
    static final String GPS_MEMBER = "01034567890";    // Seoyeon Lee: manual, GPS
    static final String OFFICE_BSSID = "00:11:22:33:44:55";

    private final Map<String, ServiceController<? extends Service>> running = new HashMap<>();
    private long fixTime = 1_000_000L;
    private String[] wifi;
    private int[] beacon;
    private final Set<ScanCallback> beaconScans = new HashSet<>();
    /** Wi-Fi scans answered so far. */
    int scans;
    /** Start commands sent to the services: each a class name with " stop" for a stop request. */
    final List<String> commands = new ArrayList<>();

    @Before
    public void phone() throws ReflectiveOperationException {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf((TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE)).setNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
        ((WifiManager) app().getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(true);
        shadowOf(((BluetoothManager) app().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(true);
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
    }

    @After
    public void shutDown() throws ReflectiveOperationException {
        // the services' timers must not fire into the next test
        for (ServiceController<? extends Service> service : running.values()) {
            service.destroy();
        }
    }

    /** The member's SIM is in the phone and the member is logged in. */
    static void memberPhone(String phone) {
        shadowOf((TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number(phone);
        loggedInAs(phone);
    }

    /**
     * Runs the start commands the app has sent to its services since the last call, one service
     * instance per class as long as it has not stopped itself; returns the commands (see commands).
     */
    List<String> runServices() {
        List<String> names = new ArrayList<>();
        for (Intent i; (i = shadowOf(app()).getNextStartedService()) != null; ) {
            ComponentName c = i.getComponent();
            names.add(c.getShortClassName().replaceFirst(".*\\.", "") + (i.getBooleanExtra("extra_stop_service", false) ? " stop" : ""));
            commands.add(names.get(names.size() - 1));
            ServiceController<? extends Service> service = running.get(c.getClassName());
            try {
                if (service == null) {
                    service = Robolectric.buildService(Class.forName(c.getClassName()).asSubclass(Service.class), i).create();
                    running.put(c.getClassName(), service);
                }
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
            service.withIntent(i).startCommand(0, names.size());
            if (shadowOf(service.get()).isStoppedBySelf()) {
                running.remove(c.getClassName());
                service.destroy();
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        return names;
    }

    ActivityController<MainActivity> mainScreen;
    MainActivity main;

    /** MainActivity as the member, once home shows the member's status from the server. */
    void home(String phone) throws Exception {
        memberPhone(phone);
        mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        main = mainScreen.get();
        // home has loaded once its geofences are registered
        waitUntil(() -> main.findViewById(R.id.tv_name_rank) != null && text(R.id.tv_name_rank).length() > 0
                && !GeofencingClient.registered(app()).isEmpty());
    }

    String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    void press(int id) {
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The unique work of this name waiting to run, or null. */
    static WorkSpec pendingWork(String name) {
        WorkDatabase db = WorkManagerImpl.getInstance().getWorkDatabase();
        for (String id : db.workSpecDao().getUnfinishedWorkWithName(name)) {
            WorkSpec spec = db.workSpecDao().getWorkSpec(id);
            if (spec.state == WorkInfo.State.ENQUEUED) {
                return spec;
            }
        }
        return null;
    }

    /** Runs the unique work of this name as WorkManager does when its time has come: on a worker thread. */
    static ListenableWorker.Result runWork(String name) throws Exception {
        WorkSpec spec = pendingWork(name);
        WorkerParameters params = new WorkerParameters(UUID.fromString(spec.id), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, Runnable::run, new WorkManagerTaskExecutor(Runnable::run),
                WorkerFactory.getDefaultWorkerFactory(), null, null);
        Worker worker = (Worker) Class.forName(spec.workerClassName).getConstructor(Context.class, WorkerParameters.class)
                .newInstance(app(), params);
        FutureTask<ListenableWorker.Result> work = new FutureTask<>(worker::doWork);
        new Thread(work).start();
        waitUntil(work::isDone);
        return work.get();
    }

    /** The member on the stand-in server. */
    StubState.Member member(String phone) {
        return server.state().member(phone);
    }

    /** The member finds the workplace by Wi-Fi instead of a beacon (server setting). */
    void byWifi(String phone) {
        member(phone).user.addProperty("checkBeaconYn", "N");
        member(phone).user.addProperty("checkWifiYn", "Y");
    }

    /** The server has the member at work today since this time. */
    StubState.Commute atWorkSince(String phone, int hour) {
        StubState.Commute c = server.state().commute(member(phone).userIdx, server.state().today(), true);
        c.start = server.state().today().atTime(hour, 0);
        c.startStatus = 176;
        return c;
    }

    /** Today's commute of the member on the server, or null. */
    StubState.Commute today(String phone) {
        return server.state().commute(member(phone).userIdx, server.state().today(), false);
    }

    /** Runs the app's services and the main looper until the condition holds. */
    void serveUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        waitUntil(() -> {
            runServices();
            answerWifiScan();
            answerBeaconScan();
            return condition.getAsBoolean();
        });
    }

    /** Whether an instance of the service is running now. */
    boolean isRunning(Class<? extends Service> type) {
        return running.containsKey(type.getName());
    }

    /** The running instance of the service. */
    <T extends Service> T service(Class<T> type) {
        return type.cast(running.get(type.getName()).get());
    }

    /** The access points a Wi-Fi scan sees from now on (serveUntil answers the app's scans). */
    void wifiAround(String... bssids) {
        wifi = bssids;
    }

    /**
     * Ends a scan the app is waiting for with the access points around. Robolectric's own scan
     * broadcast says no results were updated, so the results are only there while this one is
     * delivered.
     */
    private void answerWifiScan() {
        Intent done = new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION).putExtra(WifiManager.EXTRA_RESULTS_UPDATED, true);
        if (wifi == null || shadowOf(app()).getReceiversForIntent(done).isEmpty()) {
            return;
        }
        List<ScanResult> results = new ArrayList<>();
        for (String bssid : wifi) {
            ScanResult r = new ScanResult();
            r.BSSID = bssid;
            results.add(r);
        }
        ShadowWifiManager shadow = shadowOf((WifiManager) app().getSystemService(Context.WIFI_SERVICE));
        shadow.setScanResults(results);
        scans++;
        app().sendBroadcast(done);
        shadowOf(Looper.getMainLooper()).idle();
        shadow.setScanResults(new ArrayList<>());
    }

    /** The iBeacon the phone hears from now on (serveUntil answers the app's Bluetooth scans). */
    void beaconAround(int major, int minor) {
        beacon = new int[] {major, minor};
    }

    /** Each Bluetooth LE scan the app has started hears the beacon once. */
    private void answerBeaconScan() {
        if (beacon == null) {
            return;
        }
        BluetoothAdapter adapter = ((BluetoothManager) app().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        // iBeacon advertisement: flags, Apple's data (UUID, major, minor, power), then service
        // data with the battery level (80) at byte 37
        byte[] frame = {2, 1, 6, 0x1A, -1, 0x4C, 0, 2, 0x15, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                (byte) (beacon[0] >> 8), (byte) beacon[0], (byte) (beacon[1] >> 8), (byte) beacon[1], -59, 9, 0x16, 0, 0, 0, 0, 0, 80, 0, 0};
        ScanRecord record = ReflectionHelpers.callStaticMethod(ScanRecord.class, "parseFromBytes", ClassParameter.from(byte[].class, frame));
        android.bluetooth.le.ScanResult heard = new android.bluetooth.le.ScanResult(adapter.getRemoteDevice("00:11:22:33:44:66"), record, -60, 0L);
        for (ScanCallback scan : new ArrayList<>(shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks())) {
            if (beaconScans.add(scan)) {
                scan.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, heard);
            }
        }
    }

    /** The GPS reports the phone at this place. */
    void fix(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(fixTime += 10_000L);
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
