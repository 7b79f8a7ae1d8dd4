// Stand-in of Huawei AGConnect's AGConnectOptionsBuilder (com.huawei.agconnect:agconnect-core) for
// running on Robolectric: builds AGConnectOptions from the app's agconnect-services.json asset
// (none gives options that answer null for every key).
package com.huawei.agconnect;

import android.content.Context;

public class AGConnectOptionsBuilder {
    public AGConnectOptions build(Context context) {
        return new AGConnectOptions(context);
    }
}
