// Stand-in of Huawei AGConnect's AGConnectOptions (com.huawei.agconnect:agconnect-core) for running
// on Robolectric. It reads the app's agconnect-services.json asset, if there is one, and looks up
// "/"-separated paths such as "client/app_id" in it; an unknown key (or no asset) gives null.
package com.huawei.agconnect;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class AGConnectOptions {
    static final String ASSET = "agconnect-services.json";

    private final JSONObject config;

    AGConnectOptions(Context context) {
        this.config = read(context);
    }

    public String getString(String path) {
        if (path == null) {
            return null;
        }
        JSONObject node = config;
        String[] parts = path.split("/");
        for (int i = 0; i < parts.length - 1; i++) {
            node = node.optJSONObject(parts[i]);
            if (node == null) {
                return null;
            }
        }
        Object value = node.opt(parts[parts.length - 1]);
        return value == null || value instanceof JSONObject ? null : String.valueOf(value);
    }

    private static JSONObject read(Context context) {
        try (InputStream in = context.getAssets().open(ASSET)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            return new JSONObject();
        }
    }
}
