// Stand-in of Firebase Instance ID (com.google.firebase:firebase-iid) for running on Robolectric.
// Google's push servers cannot be reached here, so instead of registering with them the token is
// made locally once (a random UUID) and kept in a SharedPreferences file of this stand-in, so every
// call returns the same token until the app's data is cleared or a new token is handed in through
// FirebaseMessagingService's start command (setToken).
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final String PREFS = "com.google.firebase.iid.standin";
    private static final String KEY_TOKEN = "token";

    private static FirebaseInstanceId instance;

    private final Context context;

    private FirebaseInstanceId(Context context) {
        this.context = context;
    }

    /**
     * There is no Context parameter, so the running Application is looked up. The holder is
     * renewed when the Application changes (Robolectric makes a new one for every test).
     */
    public static synchronized FirebaseInstanceId getInstance() {
        Context app = currentApplication();
        if (instance == null || instance.context != app) {
            instance = new FirebaseInstanceId(app);
        }
        return instance;
    }

    public String getToken() {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        synchronized (FirebaseInstanceId.class) {
            String token = prefs.getString(KEY_TOKEN, null);
            if (token == null) {
                token = UUID.randomUUID().toString().replace("-", "") + ":fcm-local";
                prefs.edit().putString(KEY_TOKEN, token).commit();
            }
            return token;
        }
    }

    /** Keeps a token handed in as the new instance token. */
    public void setToken(String token) {
        synchronized (FirebaseInstanceId.class) {
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_TOKEN, token).commit();
        }
    }

    private static Context currentApplication() {
        try {
            Object app = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            if (app != null) {
                return (Context) app;
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot reach the running Application", e);
        }
        throw new IllegalStateException("no Application is running yet");
    }
}
