/*
 * Gets one location fix from the fused location provider and reports it to a listener, or reports
 * null when permission or location services are missing or a timeout runs out. start registers a
 * high-accuracy update request and an optional Rx timer. The first fix, the timer or a failed
 * precondition, whichever comes first, calls notifyLocation. notifyLocation hands the result to
 * the listener, then calls stop to clear the timer and remove the updates. Because stop nulls the
 * client and the callback, each start builds them anew.
 */
package app.attendance;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;

public class LocationDetector {

    private Context context;
    private final rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();
    private LocationCallback locationCallback;
    /**
     * Asks for a fix every 10 s and accepts fixes as often as every 5 s, but only the first fix
     * delivered is used, because notifyLocation stops the updates.
     */
    private LocationRequest createRequest() {
        LocationRequest request = new LocationRequest();
        request.setInterval(10000); // 10 secs

        request.setFastestInterval(5000); // 5 secs
        request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        return request;
    }

    private FusedLocationProviderClient locationClient;
    private LocationListener listener;

    public LocationDetector(Context context) {
        this.context = context;
    }

    private boolean hasLocationPermission() {
        String[] perms = {Manifest.permission.ACCESS_COARSE_LOCATION};
        return pub.devrel.easypermissions.EasyPermissions.hasPermissions(context, perms);
    }

    /**
     * Every outcome ends here, and a null location means no fix (a failed precondition or a
     * timeout). stop runs even when no listener is set.
     */
    private void notifyLocation(Location location) {
        timber.log.Timber.d("notiLocationResult %s", location);
        if (listener != null) listener.onLocation(location);
        stop();
    }

    /**
     * Nulling both fields after removal makes the next start create a fresh client and callback.
     * When either field is already null, nothing is removed.
     */
    private void removeUpdates() {
        if (locationClient != null && locationCallback != null) {
            locationClient.removeLocationUpdates(locationCallback);
            locationClient = null;
            locationCallback = null;
        }
    }

    @SuppressLint("MissingPermission")
    private void requestUpdates() {
        // Updates arrive on the looper of the thread that calls start.
        locationClient.requestLocationUpdates(
                createRequest(), locationCallback, Looper.myLooper()
        );
    }

    @SuppressLint({"MissingPermission"})
    public void start(int timeoutInSecs) {

        // If either check fails, the listener gets null at once. Location services are tested
        // first, so when both checks fail only the provider message is logged.
        if (!hasLocationPermission()
                || !DeviceUtils.isLocationEnabled(context)) {
            if (!DeviceUtils.isLocationEnabled(context)) {
                timber.log.Timber.e("DON'T USED PROVIDER");
            } else {
                timber.log.Timber.e("NEED PERMISSIONS");
            }
            //callback
            notifyLocation(null);
            return;
        }

        if (locationClient == null) {
            locationClient = LocationServices.getFusedLocationProviderClient(context);
        }

        if (locationCallback == null) {
            locationCallback = new LocationCallback() {
                @Override
                public void onLocationResult(LocationResult locationResult) {
                    super.onLocationResult(locationResult);
                    notifyLocation(locationResult.getLastLocation());
                }
            };
        }

        requestUpdates();

        // A timeout of zero or less sets no timer, so the listener waits until the first fix
        // arrives.
        if (timeoutInSecs > 0) {
            //timeout
            subscriptions.add(Observable.timer(timeoutInSecs, TimeUnit.SECONDS)
                    .subscribeOn(rx.schedulers.Schedulers.computation())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Long>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            timber.log.Timber.e(e);
                        }

                        @Override
                        public void onNext(Long aLong) {
                            // When the timer fires first, the listener receives null and stop
                            // removes the pending location updates.
                            timber.log.Timber.d("subscribe %s ", aLong);
                            //callback
                            notifyLocation(null);
                        }
                    }));
        }
    }

    public void stop() {
        timber.log.Timber.d("stopDetector");

        if (subscriptions != null) {
            // clear, unlike unsubscribe, leaves the composite usable, so later start calls can add
            // new timers to it.
            subscriptions.clear();
        }

        removeUpdates();
    }

    public interface LocationListener {
        void onLocation(Location location);
    }

    public void setListener(LocationListener listener) {
        this.listener = listener;
    }
}
