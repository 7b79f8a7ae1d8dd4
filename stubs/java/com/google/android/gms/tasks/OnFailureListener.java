// Stand-in of Google Play services Tasks (com.google.android.gms:play-services-tasks) for running on
// Robolectric: the listener a failed stand-in Task calls with its exception.
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
