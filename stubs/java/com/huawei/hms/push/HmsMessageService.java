// Stand-in of Huawei Push Kit's HmsMessageService (com.huawei.hms:push) for running on Robolectric.
// No Huawei push server can reach the app here, so a message is handed in through the service's
// start command instead: the String extras of the start Intent become the JSON object of the data
// payload passed to onMessageReceived. Tests may also call
// onMessageReceived(new RemoteMessage(json)) on a service they built themselves.
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class HmsMessageService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    public void onNewToken(String token, Bundle bundle) {
    }

    public void onMessageSent(String msgId) {
    }

    public void onSendError(String msgId, Exception exception) {
    }

    public void onTokenError(Exception exception) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Bundle extras = intent != null ? intent.getExtras() : null;
        if (extras != null) {
            JSONObject data = new JSONObject();
            try {
                for (String key : extras.keySet()) {
                    Object value = extras.get(key);
                    if (value instanceof String) {
                        data.put(key, value);
                    }
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            onMessageReceived(new RemoteMessage(data.toString()));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}
