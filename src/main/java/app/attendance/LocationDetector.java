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

import o9.e_2;
import o9.k_2;

public class LocationDetector {

    private Context context;
    private final ea.b_2 subscriptions = new ea.b_2();
    private LocationCallback locationCallback;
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
        return i9.b_2.a(context, perms);
    }

    private void notifyLocation(Location location) {
        fa.a_2.d("notiLocationResult %s", location);
        if (listener != null) listener.onLocation(location);
        stop();
    }

    private void removeUpdates() {
        if (locationClient != null && locationCallback != null) {
            locationClient.removeLocationUpdates(locationCallback);
            locationClient = null;
            locationCallback = null;
        }
    }

    @SuppressLint("MissingPermission")
    private void requestUpdates() {
        locationClient.requestLocationUpdates(
                createRequest(), locationCallback, Looper.myLooper()
        );
    }

    @SuppressLint({"MissingPermission"})
    public void start(int timeoutInSecs) {

        if (!hasLocationPermission()
                || !DeviceUtils.isLocationEnabled(context)) {
            if (!DeviceUtils.isLocationEnabled(context)) {
                fa.a_2.b("DON'T USED PROVIDER");
            } else {
                fa.a_2.b("NEED PERMISSIONS");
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

        if (timeoutInSecs > 0) {
            //timeout
            subscriptions.a(e_2.l0(timeoutInSecs, TimeUnit.SECONDS)
                    .e0(ca.a_2.a())
                    .P(q9.a_2.b())
                    .a0(new k_2<Long>() {
                        @Override
                        public void a() {

                        }

                        @Override
                        public void f(Throwable e) {
                            fa.a_2.c(e);
                        }

                        @Override
                        public void i(Long aLong) {
                            fa.a_2.d("subscribe %s ", aLong);
                            //callback
                            notifyLocation(null);
                        }
                    }));
        }
    }

    public void stop() {
        fa.a_2.d("stopDetector");

        if (subscriptions != null) {
            subscriptions.b();
        }

        removeUpdates();

        this.listener = null;
    }

    public interface LocationListener {
        void onLocation(Location location);
    }

    public void setListener(LocationListener listener) {
        this.listener = listener;
    }
}
