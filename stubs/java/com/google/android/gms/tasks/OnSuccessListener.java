// Stand-in of Google Play services Tasks (com.google.android.gms:play-services-tasks) for running on
// Robolectric: the listener a completed stand-in Task calls with its result.
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
