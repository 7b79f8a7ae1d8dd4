/*
 * Decides which attendance detection services run and builds the LMS requests they send. The
 * cached user's Y/N flags choose beacon, Wi-Fi and GPS detection. Bits 1 and 2 of the service mask
 * stored in the repository choose the auto and manual variants. refreshServices combines both and
 * advances a stored check counter. The send methods share buildBody and buildHeader, add their own
 * encoded fields, and return the repository's request observable, or null when input or the cached
 * user is missing. A stored status flag records when this class switched Bluetooth on, so it only
 * switches off Bluetooth it turned on itself.
 */
package app.attendance;

import android.content.Context;
import android.location.Location;
import android.net.wifi.ScanResult;
import android.os.Build;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.BLEData;
import net.fennovik.yapwork.data.model.LMSReqData;
import net.fennovik.yapwork.data.model.LMSResData;
import net.fennovik.yapwork.data.model.UserData;
import net.fennovik.yapwork.service.BLEAutoService;
import net.fennovik.yapwork.service.BLEManualService;
import net.fennovik.yapwork.service.CommuteFailService;
import net.fennovik.yapwork.service.CommuteService;
import net.fennovik.yapwork.service.LocationAutoService;
import net.fennovik.yapwork.service.LocationManualService;
import net.fennovik.yapwork.service.WifiCheckAutoService;
import net.fennovik.yapwork.service.WifiCheckManualService;

import app.repository.AppRepository;

import rx.Observable;

public class ServiceManager {

    Context context;
    AppRepository repository;

    public ServiceManager(Context context, AppRepository repository) {
        this.context = context;
        this.repository = repository;
    }

    private void updateBeaconService(UserData user) {
        if (isBeaconChecked(user)) {
            // The auto and manual variants are independent: with mask 3 both beacon services are
            // launched.
            if (isAutoServiceOn())
                BLEAutoService.launch(context);
            if (isManualServiceOn())
                BLEManualService.launch(context);
        }
    }

    private void updateLocationService(UserData user) {
        if (isGpsChecked(user)) {
            // The auto location service runs only when GPS is the only check, with both beacon and
            // Wi-Fi unchecked. The manual location service starts whenever GPS is checked.
            boolean gpsOnly = !isBeaconChecked(user);
            gpsOnly &= !isWifiChecked(user);
            if (isAutoServiceOn() && gpsOnly)
                LocationAutoService.launch(context);
            if (isManualServiceOn())
                LocationManualService.launch(context);
        }
    }

    private void updateWifiService(UserData user) {
        if (isWifiChecked(user)) {
            if (isAutoServiceOn())
                WifiCheckAutoService.start(context);
            if (isManualServiceOn())
                WifiCheckManualService.start(context);
        }
    }

    /**
     * Reads the cached user without a null check, so callers must make sure a user is cached
     * first, as each send method does. setLibConfVer receives today's date formatted with the
     * date_format_lms pattern.
     */
    private LMSReqData.BodyEntity buildBody() {
        LMSReqData.BodyEntity body = new LMSReqData.BodyEntity();
        body.setLibCd(repository.getCachedUser().getLmsCd());
        body.setLibVer("3.0.0.0." + "B");
        body.setOs("1");
        body.setOsVer(Build.VERSION.SDK_INT);
        body.setOpName(DeviceUtils.getNetworkOperatorName(context));
        body.setLibConfVer(DateFormats.formatDate(new Date(), context.getString(R.string.date_format_lms)));
        body.setLibPkg(context.getPackageName());
        body.setTz(DeviceUtils.getTimeZoneOffset());
        return body;
    }

    /**
     * Has the same precondition as buildBody. ifCd is the only part that changes, and each send
     * method passes its own code. The other fields come from constants, the user's LMS code, the
     * stored device and member ids and the device build.
     */
    private LMSReqData.HeaderEntity buildHeader(String ifCd) {
        LMSReqData.HeaderEntity header = new LMSReqData.HeaderEntity();
        header.setIfCd(ifCd);
        UserData user = repository.getCachedUser();
        String lmsCd = user.getLmsCd();
        header.setIfCtyCd("410");
        header.setIfMstCd("POPC");
        header.setIfPatCd(lmsCd);
        header.setIfBrdCd(lmsCd);
        header.setIfGaId(repository.getUserDeviceId());
        header.setIfUval(repository.getMbrId());
        header.setIfPmf(Build.MANUFACTURER);
        header.setIfPmd(Build.MODEL);

        return header;
    }

    /**
     * Returns null, not an empty observable, when the location or the cached user is missing, so
     * callers must check before subscribing. The coordinates become decimal strings and are
     * encoded one at a time with UrlTokenCodec.
     */
    public Observable sendLocation(Location location) {
        UserData user = repository.getCachedUser();
        Observable reqObservable = null;
        if (location != null && user != null) {
            timber.log.Timber.d("location %s", location.toString());
            timber.log.Timber.d("getLmsCd %s", user.getLmsCd());
            timber.log.Timber.d("getStoreCd %s", user.getStoreCd());
            LMSReqData.BodyEntity body = buildBody();
            body.setLng(UrlTokenCodec.encodeToken(String.valueOf(location.getLongitude())));
            body.setLat(UrlTokenCodec.encodeToken(String.valueOf(location.getLatitude())));
            body.setBrndCd(UrlTokenCodec.encodeToken(user.getLmsCd()));
            body.setStCode(UrlTokenCodec.encodeToken(user.getStoreCd()));
            reqObservable = repository.fetchLms(new LMSReqData(buildHeader("1050"), body));
        }
        return reqObservable;
    }

    /**
     * Returns null when no user is cached or the scan list is null or empty. All BSSIDs are joined
     * into one comma-separated value before encoding, so two results give "b1,b2" as the encoder's
     * input.
     */
    public Observable sendWifi(List<ScanResult> results) {
        UserData user = repository.getCachedUser();
        Observable reqObservable = null;
        if (user != null && !ListUtil.isEmpty(results)) {
            timber.log.Timber.d("wifi %s", results.size());
            List<String> bssids = new ArrayList<>();
            for (ScanResult result : results) {
                bssids.add(result.BSSID);
            }
            LMSReqData.BodyEntity body = buildBody();
            body.setBssid(UrlTokenCodec.encodeToken(StringUtils.join(",", bssids)));
            body.setBrndCd(UrlTokenCodec.encodeToken(user.getLmsCd()));
            body.setStCode(UrlTokenCodec.encodeToken(user.getStoreCd()));
            reqObservable = repository.fetchLms(new LMSReqData(buildHeader("1040"), body));
        }
        return reqObservable;
    }

    /**
     * Undoes turnOnBluetooth. Status 1 records that this class switched Bluetooth on, so Bluetooth
     * is switched off only in that case. The flag is reset first, so a repeated call does nothing.
     */
    public void restoreBluetooth() {

        if (1 == repository.getUserBleStatus()) {

            repository.saveUserBleStatus(0);
            DeviceUtils.setBluetoothOnOff(false, repository.getBlePairingStatus());
        }
    }

    public void saveServiceNoti(String title, String message) {
        storeServiceNotiTitle(title);
        storeServiceNotiMessage(message);
    }

    /**
     * Records status 1 only when Bluetooth was off, so restoreBluetooth never turns off Bluetooth
     * that was already on before.
     */
    public void turnOnBluetooth() {
        if (!DeviceUtils.isBluetoothEnabled()) {
            repository.saveUserBleStatus(1);
            DeviceUtils.setBluetoothOnOff(true, repository.getBlePairingStatus());
        }
    }

    /**
     * CommuteFailService always gets a stop request here. CommuteService is stopped only when the
     * auto bit is clear, since stopAutoServices also stops it.
     */
    public void stopManualDetectors() {
        BLEManualService.requestStop(context);
        WifiCheckManualService.stop(context);
        LocationManualService.requestStop(context);
        CommuteFailService.requestStop(context);

        if (!isAutoServiceOn()){
            CommuteService.requestStop(context);
        }
    }

    /**
     * When no user is cached or neither mode bit is set, it stops everything and returns -1, while
     * the stored counter becomes 0 through stopManualServices. Otherwise it relaunches the enabled
     * services, then saves and returns the stored counter plus one, so a stored 4 gives 5.
     */
    public int refreshServices() {
        UserData user = repository.getCachedUser();
        int apCheckCount = getApCheckCount();
        if (user == null || !(isAutoServiceOn() || isManualServiceOn())) {
            stopAllServices();
            apCheckCount = -1;
        } else {
            updateBeaconService(user);
            updateWifiService(user);
            updateLocationService(user);
            apCheckCount++;
            saveApCheckCount(apCheckCount);
        }

        return apCheckCount;
    }

    /**
     * Clears bit 1 before stopping, so later isAutoServiceOn checks, including the one in
     * stopManualDetectors, see auto mode as off.
     */
    public void stopAutoServices() {
        disableServiceType(1);
        BLEAutoService.requestStop(context);
        LocationAutoService.requestStop(context);
        WifiCheckAutoService.stop(context);
        CommuteService.requestStop(context);
        CommuteFailService.requestStop(context);
        timber.log.Timber.e("stopAutoService");
    }

    /**
     * Resets the check counter to 0 and clears bit 2. If auto mode is still on, CommuteService
     * keeps running.
     */
    public void stopManualServices() {
        saveApCheckCount(0);
        disableServiceType(2);
        stopManualDetectors();
    }

    public void stopAllServices() {
        timber.log.Timber.e("stopService");
        // Auto runs first, so the auto bit is already clear when stopManualDetectors checks it,
        // and CommuteService gets a stop request in both steps.
        stopAutoServices();
        stopManualServices();
    }

    /**
     * False when no user is cached; otherwise true if any of the beacon, GPS or Wi-Fi flags is
     * exactly "Y".
     */
    public boolean hasActiveCheck() {
        UserData user = repository.getCachedUser();
        boolean hasActiveCheck = false;
        if (user != null) {
            hasActiveCheck = isBeaconChecked(user)
                    || isGpsChecked(user)
                    || isWifiChecked(user);
        }
        return hasActiveCheck;
    }

    public int getServiceCode() {
        UserData user = repository.getCachedUser();
        // -1 stands for no cached user.
        return user != null ? StringUtils.parseDigits(user.getLmsCd()) : -1;
    }

    public boolean isBeaconEnabled() {
        // isBeaconChecked accepts null, so these three getters return false instead of throwing
        // when no user is cached.
        return isBeaconChecked(repository.getCachedUser());
    }

    public boolean isGpsEnabled() {
        return isGpsChecked(repository.getCachedUser());
    }

    public boolean isWifiEnabled() {
        return isWifiChecked(repository.getCachedUser());
    }

    /**
     * Clears the given bits and keeps the rest: mask 3 with type 1 stores 3 & ~1 = 2. Disabling a
     * bit that is already clear stores the same mask.
     */
    public void disableServiceType(int type) {
        timber.log.Timber.d("offServiceType %s", type);
        int bitMask = getServiceMask();
        repository.saveApServiceType(bitMask & (~type));
    }

    /**
     * Sets the given bits: mask 2 with type 1 stores 2 | 1 = 3, and enabling a bit already set
     * changes nothing.
     */
    public void enableServiceType(int type) {
        timber.log.Timber.d("onServiceType %s", type);
        int bitMask = getServiceMask();
        repository.saveApServiceType(bitMask | type);
    }

    /**
     * Returns null when bleData is null or no user is cached. Major, minor, RSSI and battery are
     * each turned into a string and encoded on their own.
     */
    public Observable sendBleData(BLEData bleData) {
        Observable reqObservable = null;
        if (bleData != null && repository.getCachedUser() != null) {
            timber.log.Timber.d("bleData %s", bleData.toString());
            LMSReqData.BodyEntity body = buildBody();
            body.setBo("yap");
            body.setMj(UrlTokenCodec.encodeToken(String.valueOf(bleData.getMajor())));
            body.setMn(UrlTokenCodec.encodeToken(String.valueOf(bleData.getMinor())));
            body.setRssi(UrlTokenCodec.encodeToken(String.valueOf(bleData.getRssi())));
            body.setBtry(UrlTokenCodec.encodeToken(String.valueOf(bleData.getBattery())));
            reqObservable = repository.fetchLms(new LMSReqData(buildHeader("1030"), body));
        }
        return reqObservable;
    }

    private boolean isBeaconChecked(UserData user) {
        // Only the exact uppercase string "Y" counts, so a null user, a null flag or "y" give
        // false.
        return user != null && "Y".equals(user.getCheckBeaconYn());
    }

    private boolean isGpsChecked(UserData user) {
        return user != null && "Y".equals(user.getCheckGpsYn());
    }

    private boolean isWifiChecked(UserData user) {
        return user != null && "Y".equals(user.getCheckWifiYn());
    }

    public int getApCheckCount() {
        return repository.getApCheckCount();
    }

    public LMSResData getLmsResult() {
        return repository.getCachedLms();
    }

    public String getServiceNotiMessage() {
        return repository.getServiceNotiMessage();
    }

    public String getServiceNotiTitle() {
        return repository.getServiceNotiTitle();
    }

    public int getServiceMask() {
        return repository.getApServiceType();
    }

    public UserData getUserData() {
        return repository.getCachedUser();
    }

    // bit 1 of the service mask: auto services
    public boolean isAutoServiceOn() {
        // Masks 1 and 3 give true; masks 0 and 2 give false.
        return (getServiceMask() & 1) == 1;
    }

    // bit 2 of the service mask: manual services
    public boolean isManualServiceOn() {
        // Masks 2 and 3 give true; masks 0 and 1 give false.
        return (getServiceMask() & 2) == 2;
    }

    public boolean isValidCode(String code) {
        return !StringUtils.isBlank(code);
    }

    public void saveApCheckCount(int val) {
        repository.saveApCheckCount(val);
    }

    public void storeLmsResult(LMSResData lmsResData) {
        repository.saveCachedLms(lmsResData);
    }

    public void storeServiceNotiMessage(String code) {
        repository.saveServiceNotiMessage(code);
    }

    public void storeServiceNotiTitle(String code) {
        repository.saveServiceNotiTitle(code);
    }

}
