/*
 * Fetches an HMS push token on a new background thread and passes it to the callback. The callback
 * runs on that thread, not the main thread, and is never called when getToken throws; the error is
 * only logged. A null callback returns at once without starting a thread.
 */
package app.attendance;

import android.content.Context;

import com.huawei.hms.aaid.HmsInstanceId;

import com.huawei.agconnect.AGConnectOptionsBuilder;
import com.huawei.agconnect.config.AGConnectServicesConfig;

public class HmsTokenFetcher {

    public interface TokenCallback {
        void onTokenReceived(String token);
    }

    public static void fetchHmsToken(final Context context, final TokenCallback callback) {

        if (callback == null) {
            return;
        }

        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    // Logs the app id as read through two configuration APIs.
                    timber.log.Timber.d("getHmsToken() appId : " + new AGConnectOptionsBuilder().build(context).getString("client/app_id") + ", appId2 : " + AGConnectServicesConfig.fromContext(context).getString("client/app_id"));
                    String token = HmsInstanceId.getInstance(context).getToken("YOUR_HMS_APP_ID", "HCM");
                    timber.log.Timber.d("getHmsToken() token received");
                    callback.onTokenReceived(token);
                } catch (Exception e) {
                    timber.log.Timber.e("getHmsToken failed : " + e);
                }
            }
        };
        thread.start();
    }

}
