/*
 * Sends the current push token, device UUID and network operator name to the server as queued
 * background work. enqueueRegistration schedules the class, and onCreate injects the repository.
 * onHandleWork builds the request only when a member id is stored, then subscribes to the
 * repository's user fetch on an IO thread. The returned user is discarded and errors are printed.
 */
package net.fennovik.yapwork.fcm;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import net.fennovik.yapwork.data.model.UserData;
import net.fennovik.yapwork.data.model.UserReqData;

import app.base.BaseComponentActivity;
import app.repository.AppRepository;

import app.attendance.DeviceUtils;
import app.attendance.StringUtils;

import rx.Subscriber;

/**
 * Manages the push token
 */
public class RegistrationIntentService extends BaseComponentActivity {
    AppRepository dataManager;

    @Override
    public void onCreate() {
        super.onCreate();
        getComponent().injectRegistrationIntentService(this);
    }

    public static void enqueueRegistration(Context context) {
        // This class uses a job ID different from the acknowledgement job's, because each
        // JobIntentService class needs its own fixed ID.
        JobIntentService.enqueueWork(
                // context
                context,
                // class receiving intent
                RegistrationIntentService.class,
                // unique job ID
                41,
                // work
                new Intent(context, RegistrationIntentService.class));
    }

    @Override
    protected void onHandleWork(Intent intent) {
        try {
            String mbrId = dataManager.getMbrId();

            // With no stored member id, nothing is sent, so a token that arrives while no member
            // id is stored does not reach the server through this job.
            if (!StringUtils.isBlank(mbrId)) {
                // The token is read from the repository when the work runs, so each queued job
                // sends whatever token is saved at that moment.
                UserReqData userData = new UserReqData(
                        // push token
                        dataManager.getPushToken(),
                        DeviceUtils.getDeviceUuid(this, dataManager),
                        DeviceUtils.getNetworkOperatorName(this));

                // onNext ignores the returned user, and only completion is logged.
                dataManager.fetchUser(userData)
                        .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<UserData>() {
                            @Override
                            public void onCompleted() {
                                timber.log.Timber.d("updateMbrTkn token onCompleted");
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                            }

                            @Override
                            public void onNext(UserData responseData) {
                            }
                        });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
