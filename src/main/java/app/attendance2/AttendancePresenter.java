/*
 * Drives the attendance screen: each action method starts an RxJava 1 chain on the repository that
 * runs on the io scheduler and reports back on the Android main thread to the attached
 * AttendanceView. Every chain's subscription goes into one shared CompositeSubscription, which
 * clearView unsubscribes. Break start, break end and the initial load use retryWhen, so after an
 * error the view's requestRetry observable decides whether the chain runs again. The other methods
 * pass simple reads and writes to the repository, DeviceUtils or UrlTokenCodec.
 */
package app.attendance2;

import android.content.Context;

import rx.subscriptions.CompositeSubscription;

import app.repository.AppRepository;

import java.util.List;

import app.base.ViewReference;

import net.fennovik.yapwork.data.model.BreakTimeReqData;
import net.fennovik.yapwork.data.model.GeofenceRequestData;
import net.fennovik.yapwork.data.model.SimData;
import net.fennovik.yapwork.data.model.UserData;
import net.fennovik.yapwork.data.model.UserReqData;
import net.fennovik.yapwork.data.model.VersionData;

import app.attendance.DeviceUtils;
import app.attendance.UrlTokenCodec;

import rx.Observable;
import rx.Subscriber;

import rx.android.schedulers.AndroidSchedulers;

public class AttendancePresenter extends ViewReference<AttendanceView> {
    private final AppRepository repository;

    /**
     * The field is never replaced, and an RxJava 1 CompositeSubscription that is already
     * unsubscribed unsubscribes anything added later at once, so results started after clearView
     * are not delivered.
     */
    private CompositeSubscription disposables = new CompositeSubscription();

    public AttendancePresenter(final AppRepository repository) {
        this.repository = repository;
    }

    public void startBreak(final String startTime, final String endTime) {
        // Errors from the io-thread request go through recoverBreakStart first; onError runs only
        // if that path gives up.
        disposables.add(repository.createBreakTime(new BreakTimeReqData(startTime, endTime))
              .subscribeOn(rx.schedulers.Schedulers.io())
              .retryWhen(this::recoverBreakStart)
              .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Void>() {
                @Override
                public void onNext(Void value) {
                    // The break state changes only when the request emits an item; a source that
                    // just completes leaves the view as it was.
                    getView().setBreakState(true);
                }

                @Override
                public void onError(Throwable throwable) {
                    // Reached when the observable from requestRetry errors; if it completes
                    // instead, the chain ends through the empty onCompleted.
                    getView().handleError(throwable);
                    timber.log.Timber.e(throwable);
                }

                @Override
                public void onCompleted() {

                }
            }));
    }

    // Retries once the view asks for it after an error.
    private Observable recoverBreakStart(final Observable<? extends Throwable> source) {
        // Errors arrive on the io scheduler, so observeOn moves them to the main thread before the
        // view is asked; each item the view's observable emits resubscribes and sends the request
        // again.
        return source.observeOn(AndroidSchedulers.mainThread()).flatMap(throwable -> fallbackBreakStart(throwable));
    }

    private Observable fallbackBreakStart(final Throwable throwable) {
        return getView().requestRetry(throwable);
    }

    public void endBreak(final String endTime) {
        // Same retry scheme as startBreak, but the request carries only the end time and success
        // clears the break state.
        disposables.add(repository.updateBreakTime(new BreakTimeReqData(endTime))
              .subscribeOn(rx.schedulers.Schedulers.io())
              .retryWhen(this::recoverBreakEnd)
              .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Void>() {
                @Override
                public void onNext(Void value) {
                    getView().setBreakState(false);
                }

                @Override
                public void onError(Throwable throwable) {
                    getView().handleError(throwable);
                    timber.log.Timber.e(throwable);
                }

                @Override
                public void onCompleted() {

                }
            }));
    }

    // Retries once the view asks for it after an error.
    private Observable recoverBreakEnd(final Observable<? extends Throwable> source) {
        return source.observeOn(AndroidSchedulers.mainThread()).flatMap(throwable -> fallbackBreakEnd(throwable));
    }

    private Observable fallbackBreakEnd(final Throwable throwable) {
        return getView().requestRetry(throwable);
    }

    public void registerSim(final String sim, final int subscriptionId) {
        // The subscription id is sent as text, so 3 becomes "3"; with no retryWhen here, any
        // failure goes straight to onError.
        disposables.add(repository.registerSim(new SimData(sim, String.valueOf(subscriptionId)))
              .subscribeOn(rx.schedulers.Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Void>() {
                @Override
                public void onNext(Void value) {
                }

                @Override
                public void onError(Throwable throwable) {
                    getView().handleError(throwable);
                    timber.log.Timber.e(throwable);
                }

                @Override
                public void onCompleted() {

                }
            }));
    }

    private void showVersionIfNeeded(final VersionData data) {
        // When the check fails, the version result is dropped without telling the view.
        if (DeviceUtils.isUpdateRequired(data)) {
            getView().showVersionUpdate(data);
        }
    }

    @Override
    public void clearView() {
        super.clearView();
        if (disposables != null) {
            disposables.unsubscribe();
        }
    }

    /**
     * Zip pairs the first user with the first check list through attachCheckList; concat
     * subscribes to fetchCode only after that part completes, and to fetchVersion only after
     * fetchCode, so onLoadFinished comes last.
     */
    public void loadUserData(final String pushId, final String udid, final String telecom) {

        // User data (with its geofences) first, then the code and the version results.
        Observable<Object> observable = Observable.concat(Observable.zip(repository.fetchUser(new UserReqData(pushId, udid, telecom)),
                repository.fetchWorkerChecks(), AttendancePresenter::attachCheckList)
              .flatMap(this::loadUserAndGeofence), repository.fetchCode(), repository.fetchVersion());

        // retryWhen wraps the whole concatenation, so a retry refetches user, checks, geofences,
        // code and version from the start and may show the user data twice.
        disposables.add(observable.subscribeOn(rx.schedulers.Schedulers.io())
              .retryWhen(this::recoverLoad).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Object>() {
                @Override
                public void onNext(Object value) {
                    // Only UserData and VersionData reach the view; geofence results, code results
                    // and null items are ignored.
                    if (value != null) {
                        if (value instanceof UserData) {
                            getView().showUserData((UserData) value);
                        } else if (value instanceof VersionData) {
                            showVersionIfNeeded((VersionData) value);
                        }
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    getView().handleError(throwable);
                    timber.log.Timber.e(throwable);
                }

                @Override
                public void onCompleted() {
                    getView().onLoadFinished();
                }
            }));
    }

    // Retries once the view asks for it after an error.
    private Observable recoverLoad(final Observable<? extends Throwable> source) {
        // Same main-thread hop as recoverBreakStart; an item from the view's observable restarts
        // the full load.
        return source.observeOn(AndroidSchedulers.mainThread()).flatMap(this::fallbackLoad);
    }

    private static UserData attachCheckList(UserData userData, final List checkList) {
        // The list is set on the fetched instance itself, so zip passes on the same object
        // fetchUser emitted.
        userData.setCheckListData(checkList);
        return userData;
    }

    private Observable loadUserAndGeofence(final UserData userData) {

        // merge emits the user at once and subscribes to the geofence fetch in parallel; it
        // completes only when that fetch does, which also holds back fetchCode in the concat.
        return Observable.merge(Observable.just(userData),
              repository.fetchGeofences(new GeofenceRequestData(UrlTokenCodec.encodeToken(userData.getLmsCd()),
                    UrlTokenCodec.encodeToken(userData.getStoreCd()))));
    }

    private Observable fallbackLoad(Throwable throwable) {
        return getView().requestRetry(throwable);
    }


    public void sendTracking(int id) {
        disposables.add(repository.getTracking(id)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Void>() {
                    @Override
                    public void onError(Throwable throwable) {
                        getView().handleError(throwable);
                        timber.log.Timber.e(throwable);
                    }

                    @Override
                    public void onNext(Void value) {

                    }

                    @Override
                    public void onCompleted() {

                    }
                }));
    }

    public void saveScanType(int index) {
        repository.saveScanType(index);
    }

    public int getNotiCount() {
        return repository.getNotiCount();
    }

    public String getMbrId() {
        // The stored id is passed through UrlTokenCodec.decodeToken before it is returned, unlike
        // the push token.
        return UrlTokenCodec.decodeToken(repository.getMbrId());
    }

    public String getPushToken() {
        return repository.getPushToken();
    }

    public String getDeviceUuid(final Context context) {
        return DeviceUtils.getDeviceUuid(context, repository);
    }


}
