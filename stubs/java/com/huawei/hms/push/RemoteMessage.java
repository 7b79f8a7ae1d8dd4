// Stand-in of Huawei Push Kit's RemoteMessage (com.huawei.hms:push) for running on Robolectric.
// No Huawei push server reaches the app here: tests (or the start command of HmsMessageService)
// build one from the data payload, a JSON string as the real getData() returns it.
package com.huawei.hms.push;

public class RemoteMessage {
    private final String data;

    public RemoteMessage(String data) {
        this.data = data;
    }

    /** The data payload as a JSON string, or null for a message without one. */
    public String getData() {
        return data;
    }

    @Override
    public String toString() {
        return "RemoteMessage{data=" + data + "}";
    }
}
