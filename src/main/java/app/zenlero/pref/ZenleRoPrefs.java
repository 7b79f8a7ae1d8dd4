/*
 * Gives typed get and set access to values in one preference store, writing ints and booleans
 * directly and model objects and lists as JSON strings through Gson. The object and list setters,
 * and every string setter except setHmsToken, remove the key instead of writing when given null,
 * an empty list or a blank string. The matching getters return null whenever the stored string is
 * blank, so cleared and never-set values read back alike. The geofence id list is the only value
 * updated by read-modify-write: addGeofenceIds and removeGeofenceIds both load it through
 * _getGeofenceIds, change it, and then either write it back or remove the key when it ends up
 * empty.
 */
package app.zenlero.pref;

import android.content.Context;

import app.attendance.DeviceUtils;
import app.attendance.ListUtil;
import app.attendance.PreferenceStore;
import app.attendance.StringUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import net.fennovik.yapwork.data.model.ChangeCompanyNoticeData;
import net.fennovik.yapwork.data.model.CodeResData;
import net.fennovik.yapwork.data.model.GeofenceData;
import net.fennovik.yapwork.data.model.LMSResData;
import net.fennovik.yapwork.data.model.TermsData;
import net.fennovik.yapwork.data.model.UserData;

public class ZenleRoPrefs {
    private final PreferenceStore prefs;
    /**
     * This is the configured Gson from DeviceUtils.createGson. Several readers and writers below
     * build a default new Gson() instead, so whatever createGson configures applies only where
     * this field is used.
     */
    private final Gson gson;

    public ZenleRoPrefs(Context context){
        // All keys below are read and written in this single named store.
        prefs = new PreferenceStore(context, "order_help_app_pref_file");
        gson = DeviceUtils.createGson();
    }

    /**
     * Returns null, not an empty list, when nothing is stored; both geofence-id updaters replace
     * that null with a new ArrayList before changing it.
     */
    private List<String> _getGeofenceIds() {
        String listStr = prefs.getString("pref_key_geofence_ids");
        List<String> results = null;
        if(!StringUtils.isBlank(listStr)) {
            results = new Gson().fromJson(listStr, new TypeToken<List<String>>(){}.getType());
        }
        return results;
    }

    public boolean isTermsChecked() {
        return prefs.getBoolean("pref_key_check_terms");
    }
    public void setTermsChecked(boolean termsChecked) {
        prefs.put("pref_key_check_terms", termsChecked);
    }

    public String getMbrId() {
        return prefs.getString("pref_key_mbr_id");
    }
    /**
     * A blank id deletes the key rather than storing it, so getMbrId then reads back whatever the
     * store gives for a missing key.
     */
    public void setMbrId(String value) {
        if(StringUtils.isBlank(value)){
            prefs.remove("pref_key_mbr_id");
        }else{
            prefs.put("pref_key_mbr_id", value);
        }
    }

    public String getUserDeviceId() {
        return prefs.getString("pref_key_user_device_id");
    }
    public void setUserDeviceId(String value){
        if(StringUtils.isBlank(value)){
            prefs.remove("pref_key_user_device_id");
        }else{
            prefs.put("pref_key_user_device_id", value);
        }
    }

    /**
     * Int values are always written, zero included; no setter removes them.
     */
    public void setApCheckCount(int count){
        prefs.put("pref_key_ap_check_count", count);
    }
    public int getApCheckCount(){
        return prefs.getInt("pref_key_ap_check_count");
    }

    public void setScanType(int count){
        prefs.put("pref_key_scan_type", count);
    }
    public int getScanType(){
        return prefs.getInt("pref_key_scan_type");
    }
    public void setApServiceType(int type){
        prefs.put("pref_key_ap_service_type", type);
    }
    public int getApServiceType(){
        return prefs.getInt("pref_key_ap_service_type");
    }

    public void setServiceNotiMessage(String value){
        if(StringUtils.isBlank(value)){
            prefs.remove("pref_key_service_noti_message");
        }else{
            prefs.put("pref_key_service_noti_message", value);
        }
    }
    public String getServiceNotiMessage(){
        return prefs.getString("pref_key_service_noti_message");
    }

    public void setServiceNotiTitle(String value){
        if(StringUtils.isBlank(value)){
            prefs.remove("pref_key_service_noti_title");
        }else{
            prefs.put("pref_key_service_noti_title", value);
        }
    }
    public String getServiceNotiTitle(){
        return prefs.getString("pref_key_service_noti_title");
    }

    /**
     * Both null and empty lists clear the key, so getServiceTerms returns null rather than an
     * empty list after either.
     */
    public void setServiceTerms(List<TermsData> dataList) {
        if(ListUtil.isEmpty(dataList)) {
            prefs.remove("pref_key_service_terms");
        }else{
            String listStr = gson.toJson(dataList);
            prefs.put("pref_key_service_terms", listStr);
        }
    }
    public List<TermsData> getServiceTerms() {
        List<TermsData> results = null;
        String listStr = prefs.getString("pref_key_service_terms");
        if(!StringUtils.isBlank(listStr)) {
            // Parses with a default Gson, while setServiceTerms serializes with the configured
            // gson field.
            results = new Gson().fromJson(listStr, new TypeToken<List<TermsData>>(){}.getType());
        }
        return results;
    }

    /**
     * Null clears the stored code; any other value replaces the previous JSON as a whole.
     */
    public void setCode(CodeResData data) {
        if(data != null) {
            String dataStr = gson.toJson(data);
            prefs.put("pref_key_code", dataStr);
        }else{
            prefs.remove("pref_key_code");
        }
    }
    public CodeResData getCode() {
        CodeResData data = null;
        String dataStr = prefs.getString("pref_key_code");
        if(!StringUtils.isBlank(dataStr)) {
            data = gson.fromJson(dataStr, CodeResData.class);
        }
        return data;
    }

    /**
     * Location and LMS data hold the same type under two separate keys, so writing one never
     * changes the other.
     */
    public void setLocation(LMSResData data) {
        if(data != null) {
            String dataStr = gson.toJson(data);
            prefs.put("pref_key_location", dataStr);
        }else{
            prefs.remove("pref_key_location");
        }
    }
    public LMSResData getLocation() {
        LMSResData data = null;
        String dataStr = prefs.getString("pref_key_location");
        if(!StringUtils.isBlank(dataStr)) {
            data = gson.fromJson(dataStr, LMSResData.class);
        }
        return data;
    }

    public void setLmsData(LMSResData data) {
        if(data != null) {
            String dataStr = gson.toJson(data);
            prefs.put("pref_key_lms_data", dataStr);
        }else{
            prefs.remove("pref_key_lms_data");
        }
    }
    public LMSResData getLmsData() {
        LMSResData data = null;
        String dataStr = prefs.getString("pref_key_lms_data");
        if(!StringUtils.isBlank(dataStr)) {
            // The TypeToken yields the plain LMSResData type, so this read matches getLocation's
            // except that it uses a default Gson.
            data = new Gson().fromJson(dataStr, new TypeToken<LMSResData>(){}.getType());
        }
        return data;
    }

    /**
     * Serialized with a default Gson, unlike the setters for the code, location, LMS data, user
     * info and notice.
     */
    public void setGeofences(List<GeofenceData> dataList) {
        if(!ListUtil.isEmpty(dataList)){
            String listStr = new Gson().toJson(dataList);
            prefs.put("pref_key_geofence", listStr);
        }else {
            prefs.remove("pref_key_geofence");
        }
    }
    public List<GeofenceData> getGeofences() {
        List<GeofenceData> results = null;
        String listStr = prefs.getString("pref_key_geofence");
        if(!StringUtils.isBlank(listStr)) {
            results = new Gson().fromJson(listStr, new TypeToken<List<GeofenceData>>(){}.getType());
        }
        return results;
    }

    /**
     * @return 성공(지오펜스데이터 null)일경우에만 true, 아니면 false
     */
    public boolean removeGeofenceIds(List<String> geofenceIds) {
        // Removes each given id from the stored list and writes the rest back; ids that are not
        // present are ignored. Example: with [a, b] stored, removing [a] leaves [b] stored and
        // returns false, while removing [a, b] deletes the key and returns true. True also comes
        // back when nothing was stored. List.remove drops only the first match, which is enough
        // because addGeofenceIds never stores duplicates.
        List<String> results = _getGeofenceIds();
        if(results == null) {
            results = new ArrayList<>();
        }
        if(!ListUtil.isEmpty(geofenceIds)){
            for(String id : geofenceIds) {
                results.remove(id);
            }
        }

        boolean isSuccess = false;
        if(!ListUtil.isEmpty(results)){
            String listStr = new Gson().toJson(results);
            prefs.put("pref_key_geofence_ids", listStr);
        }else {
            prefs.remove("pref_key_geofence_ids");
            isSuccess = true;
        }
        return isSuccess;
    }
    public void addGeofenceIds(List<String> ids) {
        // Appends each given id that is not already present, keeping the stored order first and
        // then the input order. Example: with [a] stored, adding [a, b, b] stores [a, b]. With no
        // ids stored and none given, the key is removed.
        List<String> results = _getGeofenceIds();
        if(results == null) {
            results = new ArrayList<>();
        }
        if(!ListUtil.isEmpty(ids)){
            for(String id : ids) {
                if(!results.contains(id)){
                    results.add(id);
                }
            }
        }

        if(!ListUtil.isEmpty(results)){
            String listStr = new Gson().toJson(results);
            prefs.put("pref_key_geofence_ids", listStr);
        }else {
            prefs.remove("pref_key_geofence_ids");
        }
    }

    public void setUserInfo(UserData data) {
        if(data != null) {
            String dataStr = gson.toJson(data);
            prefs.put("pref_key_user_info", dataStr);
        }else{
            prefs.remove("pref_key_user_info");
        }
    }
    public UserData getUserInfo() {
        UserData data = null;
        String dataStr = prefs.getString("pref_key_user_info");
        if(!StringUtils.isBlank(dataStr)) {
            data = gson.fromJson(dataStr, UserData.class);
        }
        return data;
    }

    public void setChangeCompanyNotice(ChangeCompanyNoticeData data) {
        if(data != null) {
            String dataStr = gson.toJson(data);
            prefs.put("pref_key_change_company_notice", dataStr);
        }else{
            prefs.remove("pref_key_change_company_notice");
        }
    }
    public ChangeCompanyNoticeData getChangeCompanyNotice() {
        ChangeCompanyNoticeData data = null;
        String dataStr = prefs.getString("pref_key_change_company_notice");
        if(!StringUtils.isBlank(dataStr)) {
            data = new Gson().fromJson(dataStr, new TypeToken<ChangeCompanyNoticeData>(){}.getType());
        }
        return data;
    }

    public void setBlePairingStatus(int state){
        prefs.put("pref_key_ble_pairing_status", state);
    }
    public int getBlePairingStatus(){
        return prefs.getInt("pref_key_ble_pairing_status");
    }

    public void setBadgeCount(int badgeCount) {
        prefs.put("pref_key_badge_count", badgeCount);
    }

    public int getBadgeCount() {
        return prefs.getInt("pref_key_badge_count");
    }

    /**
     * The token is stored as given, without the blank check that makes the other string setters
     * remove the key.
     */
    public void setHmsToken(String token) {
        prefs.put("pref_key_hms_token", token);
    }
    public String getHmsToken() {
        return prefs.getString("pref_key_hms_token");
    }

    public void setUserBleStatus(int state){
        prefs.put("pref_key_user_ble_status", state);
    }
    public int getUserBleStatus(){
        return prefs.getInt("pref_key_user_ble_status");
    }
}
