/*
 * Builds a request body that describes this device and its push setup. The constructor fills push
 * type, model, SDK level and version itself, and takes pushId, udid and telecom from the caller.
 */
package net.fennovik.yapwork.data.model;

import android.os.Build;

import app.attendance.DeviceUtils;

public class UserReqData {

    private String pushId;
    private String udid;
    private String pushType;
    private String model;
    private int sysVer;
    private String ver;
    private String telecom;

    public UserReqData(String pushId, String udid, String telecom) {
        // HUAWEI when DeviceUtils.isHuawei() returns true, otherwise FCM.
        this.pushType = DeviceUtils.isHuawei() ? "HUAWEI" : "FCM";
        this.model = Build.MODEL;
        this.sysVer = Build.VERSION.SDK_INT;
        // A fixed literal, not read from the build configuration.
        this.ver = "2.1.1";
        this.pushId = pushId;
        this.udid = udid;
        this.telecom = telecom;
    }

    public String getPushId() {
        return pushId;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

    public String getUdid() {
        return udid;
    }

    public void setUdid(String udid) {
        this.udid = udid;
    }

}
