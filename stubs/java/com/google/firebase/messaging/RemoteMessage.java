// Stand-in of Firebase Cloud Messaging's RemoteMessage (com.google.firebase:firebase-messaging) for
// running on Robolectric. No server sends messages here: tests (or the start command of
// FirebaseMessagingService) build one from a data map with the public constructor.
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class RemoteMessage {
    private final Map<String, String> data;

    public RemoteMessage(Map<String, String> data) {
        this.data = Collections.unmodifiableMap(
                data == null ? new LinkedHashMap<>() : new LinkedHashMap<>(data));
    }

    /** The data payload; empty, never null, for a message without one. */
    public Map<String, String> getData() {
        return data;
    }
}
