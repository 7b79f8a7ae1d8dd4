/*
 * Handles HMS pushes the same way as the Firebase listener: it injects its repository and service
 * manager, reads code, title, message, badge and url, updates the badge and stored count, then
 * dispatches on the code. Here the data arrives as a JSON string that is parsed first, and a parse
 * failure drops the message. Branch 01 also logs device and permission state before acting. A new
 * token is saved to the repository before the registration job is queued, so that job can read it.
 */
package net.fennovik.yapwork.hms;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;

import app.repository.AppRepository;

import net.fennovik.yapwork.YapWorkApplication;
import net.fennovik.yapwork.data.model.UserData;
import net.fennovik.yapwork.fcm.PushAckIntentService;
import net.fennovik.yapwork.fcm.RegistrationIntentService;

import app.attendance.DeepLinkParser;
import app.attendance.DeviceUtils;
import app.attendance.NotificationHelper;
import app.attendance.ServiceManager;
import app.attendance.StringUtils;
import app.attendance.UrlTokenCodec;
import app.attendance.UserDataChecks;

import constants.PermissionConstants;

import org.json.JSONException;
import org.json.JSONObject;

public class HmsPushService extends HmsMessageService {
    AppRepository dataManager;
    ServiceManager serviceManager;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // This must run before dataManager or serviceManager is read, because both fields are null
        // until injection.
        YapWorkApplication.fromContext(this).getComponent().injectHmsPushService(this);

        Context context = getApplicationContext();

        timber.log.Timber.d("onMessageReceived mDataManager " + dataManager + ", mAPChecker : " + serviceManager
                + ", remoteMessage : " + ((remoteMessage == null) ? "null" : remoteMessage.toString()));

        // With no data string there is nothing to parse, so the message is ignored before any
        // badge or code handling.
        if (remoteMessage.getData() == null) {
            // DataMessage실패
            return;
        }

        timber.log.Timber.d("Message data payload : " + remoteMessage.getData());

        timber.log.Timber.d("push onMessageReceived");

        String kwdGubun = null;

        String title = null;
        String message = null;
        String badge = null;
        String url = null;

        try {
            JSONObject dataJson = new JSONObject(remoteMessage.getData());

            // Each key is read only when present, so a missing key leaves its value null instead
            // of throwing; for example {"code":"03","title":"Hi"} leaves message, badge and url
            // null.
            kwdGubun = dataJson.has("code") ? dataJson.getString("code") : null;
            title = dataJson.has("title") ? dataJson.getString("title") : null;
            message = dataJson.has("message") ? dataJson.getString("message") : null;
            badge = dataJson.has("badge") ? dataJson.getString("badge") : null;
            url = dataJson.has("url") ? dataJson.getString("url") : null;
        } catch (JSONException e) {
            // The message is dropped silently, with no badge update and no dispatch.
            return;
        }

        // The count is saved before the noti_push broadcast, so listeners reading the stored count
        // see the new value.
        if (!StringUtils.isBlank(badge)) {
            int parseBadge = StringUtils.parseInt(badge);
            DeviceUtils.sendBadgeCount(this, parseBadge);

            dataManager.saveNotiCount(parseBadge);

            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("net.fennovik.yapwork.intent_action_noti_push"));
        }

        // A missing or unknown code matches no branch, leaving the badge handling as the only
        // effect.
        if ("00".equals(kwdGubun)) {
            NotificationHelper.showNotification(this, title, message, DeepLinkParser.toMovePageData(url));
        } else if ("01".equals(kwdGubun)) {
            // These two flags and autoYn below are used only in the log lines; the decision to
            // enable services uses the separate checks further down.
            boolean isUnusedPhone = DeviceUtils.isNetworkTypeUnknown(context);
            boolean isRealPhoneNumber = DeviceUtils.isUsimNumberUsable(context, UrlTokenCodec.decodeToken(dataManager.getMbrId()));
            UserData userData = dataManager.getCachedUser();
            String autoYn = userData != null ? userData.getAutoYn() : "null";

            timber.log.Timber.d("useAutoService userData autoYn : " + autoYn + ", permission : "
                    + pub.devrel.easypermissions.EasyPermissions.hasPermissions(context, PermissionConstants.PERMISSIONS));
            timber.log.Timber.d("NOTI_CODE_BEACON_SERVICE_START MbrId : " + UrlTokenCodec.decodeToken(dataManager.getMbrId()) + ", isUnusedPhone : " + isUnusedPhone + ", isRealPhoneNumber : " + isRealPhoneNumber);

            // The notice is saved either way, but services are enabled only when the auto check
            // and the USIM check both pass.
            serviceManager.saveServiceNoti(title, message);
            if (UserDataChecks.isAutoEnabled(this, dataManager.getCachedUser()) &&
                    DeviceUtils.canUseUsimNumber(this, UrlTokenCodec.decodeToken(dataManager.getMbrId()))) {
                serviceManager.enableServiceType(1);
                serviceManager.refreshServices();
            }
        } else if ("02".equals(kwdGubun)) {
            // Bluetooth is restored before auto services are stopped, and neither step runs when
            // auto service is already off.
            if (serviceManager.isAutoServiceOn()) {
                serviceManager.restoreBluetooth();
                serviceManager.stopAutoServices();
            }
        } else if ("03".equals(kwdGubun)) {
            // Unlike 00, this code also broadcasts the refresh action after showing the
            // notification.
            NotificationHelper.showNotification(this, title, message, DeepLinkParser.toMovePageData(url));
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("net.fennovik.yapwork.intent_action_refresh"));
        } else if ("99".equals(kwdGubun)) {
            PushAckIntentService.enqueueAck(this);
        }
    }

    @Override
    public void onNewToken(String token, Bundle args) {
        super.onNewToken(token);
        // onNewToken injects on its own because it can run without a prior onMessageReceived, and
        // dataManager is null until injection.
        YapWorkApplication.fromContext(this).getComponent().injectHmsPushService(this);

        timber.log.Timber.d("receive token, mDataManager : " + dataManager);
        // The token must be saved before the registration job is queued, because that job reads
        // the token from the repository rather than from its intent.
        dataManager.savePushToken(token);

        RegistrationIntentService.enqueueRegistration(this);
    }

    @Override
    public void onMessageSent(String msgId) {
        timber.log.Timber.d("onMessageSent : " + msgId);
    }

    @Override
    public void onSendError(String msgId, Exception exception) {
    }

    @Override
    public void onTokenError(Exception e) {
        super.onTokenError(e);
    }
}
