// Stand-in of Huawei AGConnect's AGConnectServicesConfig (com.huawei.agconnect:agconnect-core) for
// running on Robolectric: the older way to read the app's agconnect-services.json asset, answering
// from the same AGConnectOptions (null for unknown keys or no asset).
package com.huawei.agconnect.config;

import android.content.Context;

import com.huawei.agconnect.AGConnectOptions;
import com.huawei.agconnect.AGConnectOptionsBuilder;

public class AGConnectServicesConfig {
    private final AGConnectOptions options;

    private AGConnectServicesConfig(AGConnectOptions options) {
        this.options = options;
    }

    public static AGConnectServicesConfig fromContext(Context context) {
        return new AGConnectServicesConfig(new AGConnectOptionsBuilder().build(context));
    }

    public String getString(String path) {
        return options.getString(path);
    }
}
