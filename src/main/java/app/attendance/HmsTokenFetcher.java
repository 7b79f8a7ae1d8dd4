package app.attendance;

import android.content.Context;

import com.huawei.hms.aaid.HmsInstanceId;

import app.core.f_2;

public class HmsTokenFetcher {

    public interface TokenCallback {
        void onTokenReceived(String token);
    }

    /**
     * Does nothing for a null callback. The token is fetched on a new thread, so the callback runs
     * on that thread. On any exception the callback is never called and the error is only logged.
     */
    public static void fetchHmsToken(final Context context, final TokenCallback callback) {

        if (callback == null) {
            return;
        }

        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    fa.a_2.a("getHmsToken() appId : " + new f_2().a(context).b("client/app_id") + ", appId2 : " + y4.a_2.d(context).b("client/app_id"));
                    String token = HmsInstanceId.getInstance(context).getToken("YOUR_HMS_APP_ID", "HCM");
                    fa.a_2.a("getHmsToken() token received");
                    callback.onTokenReceived(token);
                } catch (Exception e) {
                    fa.a_2.b("getHmsToken failed : " + e);
                }
            }
        };
        thread.start();
    }

}
