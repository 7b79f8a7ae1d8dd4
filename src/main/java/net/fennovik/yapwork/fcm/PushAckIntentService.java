/*
 * Sends a push acknowledgement as queued background work. enqueueAck schedules the class, onCreate
 * fills the repository field from the component, and onHandleWork reads the stored push token. If
 * the token isn't blank, it subscribes to the repository's acknowledge call on an IO thread.
 * Results are ignored and errors are only logged.
 */
package net.fennovik.yapwork.fcm;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import app.base.BaseComponentActivity;
import app.repository.AppRepository;

import app.attendance.StringUtils;

import rx.Subscriber;

/**
 * Sends a push acknowledgement to the server with the stored push token.
 */
public class PushAckIntentService extends BaseComponentActivity {

    AppRepository dataManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection happens in onCreate so that dataManager is set before onHandleWork reads it.
        getComponent().injectPushAckIntentService(this);
    }

    /**
     * JobIntentService ties each class to one job ID, so this ID must stay the same on every
     * enqueue of this class.
     */
    public static void enqueueAck(Context context) {
        JobIntentService.enqueueWork(
                // context
                context,
                // class receiving intent
                PushAckIntentService.class,
                // unique job ID
                48,
                // work
                new Intent(context, PushAckIntentService.class));
    }

    @Override
    protected void onHandleWork(Intent intent) {
        try {
            String token = dataManager.getPushToken();
            if (!StringUtils.isBlank(token)) {
                // The subscription is not kept, and onHandleWork returns as soon as it is set up,
                // so the request can finish after the work item has ended.
                dataManager.acknowledgePush(token).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable t) {
                        timber.log.Timber.e(t);
                    }

                    @Override
                    public void onNext(Void aVoid) {
                    }
                });
            }
        } catch (Exception e) {
            // Catches failures thrown while reading the token or building the call; errors from
            // the request itself arrive in onError instead.
            e.printStackTrace();
        }
    }
}
