// Stand-in of Huawei's HmsInstanceId (com.huawei.hms:push, package com.huawei.hms.aaid) for running
// on Robolectric. Huawei's servers cannot be reached, so the push token is made locally once (a
// random UUID) and kept in a SharedPreferences file of this stand-in; every call returns the same
// token until the app's data is cleared.
package com.huawei.hms.aaid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class HmsInstanceId {
    private static final String PREFS = "com.huawei.hms.aaid.standin";
    private static final String KEY_TOKEN = "token";

    private final Context context;

    private HmsInstanceId(Context context) {
        this.context = context.getApplicationContext() != null
                ? context.getApplicationContext() : context;
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId(context);
    }

    public String getToken(String appId, String scope) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        synchronized (HmsInstanceId.class) {
            String token = prefs.getString(KEY_TOKEN, null);
            if (token == null) {
                token = UUID.randomUUID().toString().replace("-", "") + ":hms-local";
                prefs.edit().putString(KEY_TOKEN, token).commit();
            }
            return token;
        }
    }
}
