/*
 * Runs a foreground service that records a commute with the server. handleCommute takes the work
 * type from WorkStatusChecker.getEndErrorCode. If the cached user is stale by date, it fetches a
 * fresh user and chains requestCommute; otherwise it sends at once, using the cached user. Both
 * paths end in one shared subscriber. For automatic requests, that subscriber stamps the start or
 * end time and status on the user, shows a notification and saves the user. In every case it then
 * stops all services and restores Bluetooth. Completion stops this service. An error broadcasts a
 * message and stops the manual services when manual mode is on.
 */
package net.fennovik.yapwork.service;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import java.util.Date;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.CommuteReqData;
import net.fennovik.yapwork.data.model.MovePageData;
import net.fennovik.yapwork.data.model.UserData;
import net.fennovik.yapwork.data.model.UserReqData;

import javax.inject.Inject;

import app.attendance.DateFormats;
import app.attendance.DeviceUtils;
import app.attendance.ErrorMessages;
import app.attendance.ForegroundServiceHelper;
import app.attendance.NotificationHelper;
import app.attendance.ServiceManager;
import app.attendance.StringUtils;
import app.attendance.WorkStatusChecker;
import app.base.BaseService;
import app.repository.AppRepository;

public class CommuteService extends BaseService {
    /**
     * Holds the one commute request. onStartCommand skips new intents while it is not empty.
     */
    private final rx.subscriptions.CompositeSubscription disposables = new rx.subscriptions.CompositeSubscription();

    @Inject AppRepository commuteRepository;
    @Inject ServiceManager serviceManager;

    /**
     * commuteReqData must be non-null, because its toString() is called for the log before the
     * intent is sent.
     */
    public static void launch(Context context, String apId, CommuteReqData commuteReqData) {
        Intent intent = new Intent(context, CommuteService.class);
        intent.putExtra("extra_apid", apId);
        intent.putExtra("extra_commute_req_data", commuteReqData);
        timber.log.Timber.d("startService apId %s, commuteReqData %s", apId, commuteReqData.toString());

        ForegroundServiceHelper.startServiceSafely(context, intent);
    }

    public static void requestStop(Context context) {
        Intent intent = new Intent(context, CommuteService.class);
        intent.putExtra("extra_stop_service", true);
        ForegroundServiceHelper.startServiceSafely(context, intent);
    }

    private void clearResources() {
        if (disposables != null) {
            disposables.clear();
        }
    }

    private void handleCommute(final Intent intent) {
        // With no intent, or when neither mode is on, nothing is sent and the composite is
        // emptied.
        if (intent == null || (!serviceManager.isManualServiceOn() && !serviceManager.isAutoServiceOn())) {
            clearResources();
            return;
        }
        final String pushToken = commuteRepository.getPushToken();
        final String mbrId = commuteRepository.getMbrId();
        final String apId = intent.getStringExtra("extra_apid");
        final CommuteReqData commuteReqData = intent.getParcelableExtra("extra_commute_req_data");

        // A blank member id goes to the else branch at the end, which only clears.
        if (!StringUtils.isBlank(mbrId)) {
            // Missing request data falls back to a new CommuteReqData(176).
            final CommuteReqData reqData = (commuteReqData != null) ? commuteReqData : new CommuteReqData(176);
            final UserData localUser = commuteRepository.getCachedUser();

            // When true, the user is fetched before sending. When false, the cached localUser is
            // reused.
            final boolean needToDownloadUser = WorkStatusChecker.isDateChanged(this, localUser);

            final rx.Subscriber<UserData> commuteObserver = new rx.Subscriber<UserData>() {
                @Override
                public void onCompleted() {
                    // Only this callback stops the service. onError only clears, which leaves the
                    // service running.
                    stopSelf();
                }

                @Override
                public void onNext(final UserData userData) {
                    if (userData != null) {
                        // The code is read again from the user returned by the chain, which is the
                        // fetched user or the cached one.
                        final int errorCode = WorkStatusChecker.getEndErrorCode(userData);
                        if (reqData.isAuto()) {
                            // 194: go-to-work check pending, 195: go-home check pending
                            if (194 == errorCode) {
                                // The start time is formatted with the date_format_server string
                                // resource, and the start status is set to 176.
                                userData.setWorkStrtYmdt(DateFormats.formatDate(new Date(), getString(R.string.date_format_server)));
                                userData.setWorkStrtStatusIdx(176);

                                NotificationHelper.showNotification(CommuteService.this, getString(R.string.app_name), getString(R.string.text_check_go_work), new MovePageData(0));
                            } else if (195 == errorCode) {
                                // If needsEndWork is true, the end status is 185 and the overtime
                                // text is shown. Otherwise the status is 176 and the go-home text
                                // is shown.
                                final boolean isOvertime = WorkStatusChecker.needsEndWork(userData);
                                final int workEndStatus = isOvertime ? 185 : 176;

                                userData.setWorkEndYmdt(DateFormats.formatDate(new Date(), getString(R.string.date_format_server)));
                                userData.setWorkEndStatusIdx(workEndStatus);

                                NotificationHelper.showNotification(CommuteService.this, getString(R.string.app_name),
                                        isOvertime ? getString(R.string.text_check_work_overtime) : getString(R.string.text_check_go_home), new MovePageData(0));
                            }
                            // Only automatic requests save the user. Manual requests leave the
                            // cached user unchanged.
                            commuteRepository.saveUser(userData);
                        }
                        // Runs for both modes whenever a user came back.
                        serviceManager.stopAllServices();
                        serviceManager.restoreBluetooth();
                    }
                }

                @Override
                public void onError(final Throwable e) {
                    timber.log.Timber.e(e);
                    final String message = ErrorMessages.getErrorMessage(CommuteService.this, e);
                    // The error is broadcast as "net.fennovik.yapwork.intent_action_error" only in
                    // manual mode and only with a non-blank message.
                    if (!StringUtils.isBlank(message) && serviceManager.isManualServiceOn()) {
                        final Intent errorIntent = new Intent("net.fennovik.yapwork.intent_action_error");
                        errorIntent.putExtra("extra_error", message);
                        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(CommuteService.this).sendBroadcast(errorIntent);
                    }
                    if (serviceManager.isManualServiceOn()) {
                        serviceManager.stopManualServices();
                    }
                    // Emptying the composite lets the next start intent run handleCommute again.
                    clearResources();
                }
            };

            // The fetch uses the push token, the device UUID and the network operator name.
            // flatMap then sends the commute with a work type taken from the freshly fetched user.
            if (needToDownloadUser) {
                disposables.add(commuteRepository
                        .fetchUser(new UserReqData(pushToken, DeviceUtils.getDeviceUuid(this, commuteRepository), DeviceUtils.getNetworkOperatorName(this)))
                        .flatMap((userData) -> requestCommute(reqData, apId, userData))
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(commuteObserver)
                );
            } else {
                final int errorCode = WorkStatusChecker.getEndErrorCode(localUser);
                // A code of -1 ends here without sending anything.
                if (errorCode == -1) {
                    clearResources();
                    return;
                }

                // An automatic request with code 195 is not sent from the cached path, while a
                // manual request with the same code is.
                if (errorCode == 195 && reqData.isAuto()) {
                    clearResources();
                    return;
                }

                // The work type is the code itself, so code 194 is sent as work type 194.
                reqData.setWorkType(errorCode);
                // map swaps the returned result id for localUser, so commuteObserver receives a
                // UserData.
                disposables.add(commuteRepository.sendCommute(CommuteService.this, apId, reqData)
                    .map((resultId) -> passUserDataResult(localUser,resultId))
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(commuteObserver));
            }
        } else {
            clearResources();
        }
    }

    /**
     * Ignores resultId and returns data, so the map step passes the user on.
     */
    private static UserData passUserDataResult(UserData data, String resultId){
        return data;
    }

    /**
     * Same role as passUserDataResult, used on the fetch path.
     */
    private static UserData passUserData(UserData data, String resultId){
        return data;
    }


    /**
     * Applies the cached-path rules to a freshly fetched user. A code of -1, or 195 with an
     * automatic request, returns rx.Observable.empty() instead of sending.
     */
    private rx.Observable requestCommute(final CommuteReqData reqData, final String apId, final UserData userData) {
        final int errorCode = WorkStatusChecker.getEndErrorCode(userData);
        if (errorCode != -1) {
            if (errorCode == 195 && reqData.isAuto()) {
                // An empty Observable completes without onNext, so commuteObserver goes straight
                // to onCompleted and stops the service.
                return rx.Observable.empty();
            }
            reqData.setWorkType(errorCode);
            return commuteRepository.sendCommute(this, apId, reqData)
                .map((result) -> passUserData(userData, result));
        }
        return rx.Observable.empty();
    }

    /* lifecycle methods */

    @Override
    public void onCreate() {
        super.onCreate();
        getComponent().injectCommute(this);

        ForegroundServiceHelper.startForegroundNotification(this, serviceManager.getServiceNotiTitle(), serviceManager.getServiceNotiMessage());
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        if (intent != null && intent.getBooleanExtra("extra_stop_service", false)) {
            stopSelf();
        } else {
            // A request already in flight makes any further non-stop intent a no-op.
            if (!disposables.hasSubscriptions()) {
                handleCommute(intent);
            }
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        // Unsubscribes the pending request before the foreground notification is removed.
        clearResources();
        ForegroundServiceHelper.stopForegroundNotification(this);
        timber.log.Timber.d("onDestroy");
        super.onDestroy();
    }
}
