/*
 * Handles Firebase pushes by reading a code plus optional title, message, badge and url from the
 * data map and acting on the code. The repository and service manager fields are filled from the
 * app component at the start of each message. A non-blank badge updates the launcher badge, the
 * stored count and local listeners before the code is dispatched. Codes 00 and 03 show a
 * notification, 01 saves a service notice and may start auto services, 02 stops running auto
 * services, and 99 queues an acknowledgement job. A new token queues a registration job.
 */
package net.fennovik.yapwork.fcm;

import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessagingService;

import app.repository.AppRepository;

import net.fennovik.yapwork.YapWorkApplication;

import app.attendance.DeepLinkParser;
import app.attendance.DeviceUtils;
import app.attendance.NotificationHelper;
import app.attendance.ServiceManager;
import app.attendance.StringUtils;
import app.attendance.UrlTokenCodec;
import app.attendance.UserDataChecks;

/**
 * Receives FCM push messages.
 */
public class MyFcmListenerService extends FirebaseMessagingService {

    AppRepository dataManager;
    ServiceManager serviceManager;

    @Override public void onMessageReceived(com.google.firebase.messaging.RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // This must run before dataManager or serviceManager is read, because both fields stay null
        // until the component injects them.
        YapWorkApplication.fromContext(this).getComponent().injectMyFcmListenerService(this);

        timber.log.Timber.d("push onMessageReceived");

        String kwdGubun = null;
        String title = null;
        String message = null;
        String badge = null;
        String url = null;

        // Only the data map is read, so a message with an empty map leaves all five values null
        // and no code branch below matches.
        if (remoteMessage.getData().size() > 0) {
            // FCM push
            kwdGubun = remoteMessage.getData().get("code");
            title = remoteMessage.getData().get("title");
            message = remoteMessage.getData().get("message");
            badge = remoteMessage.getData().get("badge");
            url = remoteMessage.getData().get("url");

            timber.log.Timber.d("push onMessageReceived " + remoteMessage.getData());
        }

        if (!StringUtils.isBlank(badge)) {
            // The parsed count goes to the launcher badge and the repository before the noti_push
            // local broadcast, so receivers that read the stored count see the new value.
            int parseBadge = StringUtils.parseInt(badge);
            DeviceUtils.sendBadgeCount(this, parseBadge);

            dataManager.saveNotiCount(parseBadge);
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("net.fennovik.yapwork.intent_action_noti_push"));
        }

        // A missing or unknown code matches no branch, leaving the badge handling above as the
        // only effect.
        if ("00".equals(kwdGubun)) {
            NotificationHelper.showNotification(this, title, message, DeepLinkParser.toMovePageData(url));
        } else if ("01".equals(kwdGubun)) {
            serviceManager.saveServiceNoti(title, message);
            // The notice is saved either way, but auto services are enabled only when the cached
            // user passes the auto check and the decoded member id passes the USIM check.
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
            NotificationHelper.showNotification(this, title, message, DeepLinkParser.toMovePageData(url));
            // Unlike 00, this code also broadcasts the refresh action after showing the
            // notification.
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("net.fennovik.yapwork.intent_action_refresh"));
        } else if ("99".equals(kwdGubun)) {
            PushAckIntentService.enqueueAck(this);
        }
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);

        // The token argument is not stored here; the registration job reads the token from the
        // repository when it runs.
        RegistrationIntentService.enqueueRegistration(this);
    }
}
