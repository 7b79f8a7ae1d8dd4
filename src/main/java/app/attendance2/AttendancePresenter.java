package app.attendance2;

import android.content.Context;

import ea.b_2;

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

import o9.e_2;
import o9.k_2;

import q9.a_2;

public class AttendancePresenter extends ViewReference<AttendanceView> {
    private final AppRepository repository;

    private b_2 disposables = new b_2();

    public AttendancePresenter(final AppRepository repository) {
        this.repository = repository;
    }

    public void startBreak(final String startTime, final String endTime) {
        // Added to disposables so that clearView disposes it when the view detaches.
        disposables.a(repository.updateBreakTime(new BreakTimeReqData(startTime, endTime))
              .e0(ca.a_2.d())
              .V(this::recoverBreakStart)
              .P(a_2.b()).a0(new k_2<Void>() {
                @Override
                public void i(Void value) {
                    getView().setBreakState(true);
                }

                @Override
                public void f(Throwable throwable) {
                    getView().handleError(throwable);
                    fa.a_2.c(throwable);
                }

                @Override
                public void a() {

                }
            }));
    }

    // Retries once the view asks for it after an error.
    private e_2 recoverBreakStart(final e_2<? extends Throwable> source) {
        return source.P(a_2.b()).z(throwable -> fallbackBreakStart(throwable));
    }

    private e_2 fallbackBreakStart(final Throwable throwable) {
        return getView().requestRetry(throwable);
    }

    public void endBreak(final String endTime) {
        disposables.a(repository.saveBreakTime(new BreakTimeReqData(endTime))
              .e0(ca.a_2.d())
              .V(this::recoverBreakEnd)
              .P(a_2.b()).a0(new k_2<Void>() {
                @Override
                public void i(Void value) {
                    getView().setBreakState(false);
                }

                @Override
                public void f(Throwable throwable) {
                    getView().handleError(throwable);
                    fa.a_2.c(throwable);
                }

                @Override
                public void a() {

                }
            }));
    }

    // Retries once the view asks for it after an error.
    private e_2 recoverBreakEnd(final e_2<? extends Throwable> source) {
        return source.P(a_2.b()).z(throwable -> fallbackBreakEnd(throwable));
    }

    private e_2 fallbackBreakEnd(final Throwable throwable) {
        return getView().requestRetry(throwable);
    }

    public void registerSim(final String sim, final int subscriptionId) {
        // The subscription id is sent as a string. Success needs no view update, so only errors
        // reach the view.
        disposables.a(repository.registerSim(new SimData(sim, String.valueOf(subscriptionId)))
              .e0(ca.a_2.d())
              .P(a_2.b()).a0(new k_2<Void>() {
                @Override
                public void i(Void value) {
                }

                @Override
                public void f(Throwable throwable) {
                    getView().handleError(throwable);
                    fa.a_2.c(throwable);
                }

                @Override
                public void a() {

                }
            }));
    }

    private void showVersionIfNeeded(final VersionData data) {
        if (DeviceUtils.isUpdateRequired(data)) {
            getView().showVersionUpdate(data);
        }
    }

    @Override
    public void clearView() {
        super.clearView();
        // The field is not final, so it is checked before disposing. The same container stays
        // assigned afterwards.
        if (disposables != null) {
            disposables.h();
        }
    }

    public void loadUserData(final String s, final String storeId, final String cmsCd) {

        // User data (with its geofences) first, then the code and the version results.
        e_2<Object> observable = e_2.k(e_2.v0(repository.fetchUser(new UserReqData(s, storeId, cmsCd)),
                repository.fetchWorkerChecks(), AttendancePresenter::attachCheckList)
              .z(this::loadUserAndGeofence), repository.fetchCode(), repository.fetchVersion());

        disposables.a(observable.e0(ca.a_2.d())
              .V(this::recoverLoad).P(a_2.b()).a0(new k_2<Object>() {
                @Override
                public void i(Object value) {
                    // Only UserData and VersionData update the view. Nulls and any other value,
                    // including the code result, are ignored.
                    if (value != null) {
                        if (value instanceof UserData) {
                            getView().showUserData((UserData) value);
                        } else if (value instanceof VersionData) {
                            showVersionIfNeeded((VersionData) value);
                        }
                    }
                }

                @Override
                public void f(Throwable throwable) {
                    getView().handleError(throwable);
                    fa.a_2.c(throwable);
                }

                @Override
                public void a() {
                    // Runs only when the combined stream completes, not after an error.
                    getView().onLoadFinished();
                }
            }));
    }

    // Retries once the view asks for it after an error.
    private e_2 recoverLoad(final e_2<? extends Throwable> source) {
        return source.P(a_2.b()).z(this::fallbackLoad);
    }

    /**
     * Mutates and returns the same UserData, so the zipped value is the fetched user with its
     * check list attached.
     */
    private static UserData attachCheckList(UserData userData, final List checkList) {
        userData.setCheckListData(checkList);
        return userData;
    }

    private e_2 loadUserAndGeofence(final UserData userData) {

        // The user is emitted alongside the geofence result. Both of its codes pass through
        // UrlTokenCodec.encodeToken before the request.
        return e_2.L(e_2.F(userData),
              repository.fetchGeofences(new GeofenceRequestData(UrlTokenCodec.encodeToken(userData.getLmsCd()),
                    UrlTokenCodec.encodeToken(userData.getStoreCd()))));
    }

    private e_2 fallbackLoad(Throwable throwable) {
        return getView().requestRetry(throwable);
    }


    public void deleteItem(int id) {
        disposables.a(repository.deleteById(id)
                .e0(ca.a_2.d())
                .P(a_2.b()).a0(new k_2<Void>() {
                    @Override
                    public void f(Throwable throwable) {
                        getView().handleError(throwable);
                        fa.a_2.c(throwable);
                    }

                    @Override
                    public void i(Void value) {

                    }

                    @Override
                    public void a() {

                    }
                }));
    }

    public void selectItem(int index) {
        repository.savePlanIndex(index);
    }

    public int getCurrentIndex() {
        return repository.getCachedCompanyId();
    }

    public String getCurrentDate() {
        // The cached string is stored encoded and is decoded on every read.
        return UrlTokenCodec.decodeToken(repository.getCachedString());
    }

    public String getStoreName() {
        return repository.getPushToken();
    }

    public String getDeviceInfo(final Context context) {
        return DeviceUtils.getDeviceUuid(context, repository);
    }


}
