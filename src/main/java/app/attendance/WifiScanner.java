/*
 * Runs one Wi-Fi scan and reports it to a single listener. startScan checks permissions, registers
 * a receiver for SCAN_RESULTS_AVAILABLE_ACTION, asks WifiManager to scan and, when delay is
 * positive, starts a timeout of that many seconds. Whichever of the receiver or the timer fires
 * first calls notifyScanResults, which hands the list, or null, to the listener and then calls
 * stopScan. stopScan cancels the timer, unregisters the receiver and clears wifiManager and
 * listener, so setListener must be called again before each startScan.
 */
package app.attendance;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;

public class WifiScanner {

    private Context context;

    private WifiManager wifiManager;

    private BroadcastReceiver scanReceiver;

    private final rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    private ScanListener listener;

    public interface ScanListener {
        void onScanResults(List<ScanResult> results);
    }


    public WifiScanner(Context context) {
        this.context = context;
    }


    private boolean hasScanPermissions() {
        String[] permissions = {Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE, Manifest.permission.ACCESS_FINE_LOCATION};
        if (!pub.devrel.easypermissions.EasyPermissions.hasPermissions(context, permissions)) {
            return false;
        }
        return true;
    }

    /**
     * Delivers at most once per scan: stopScan clears the listener afterwards, so any later call
     * reaches no listener.
     */
    private void notifyScanResults(List<ScanResult> results) {
        if (listener != null) {
            listener.onScanResults(results);
        }
        stopScan();
    }


    public void startScan(int delay) {
        if (hasScanPermissions()) {
            if (wifiManager == null) {
                wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            }

            // Unregisters a receiver left from an earlier call so that two are never registered;
            // unregistering one that stopScan already removed throws, and that is caught.
            if (scanReceiver != null) {
                try {
                    context.unregisterReceiver(scanReceiver);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            scanReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(final Context c, final Intent intent) {
                    // EXTRA_RESULTS_UPDATED is false when the scan produced no fresh results, for
                    // instance when the system throttled it; that case reports null.
                    final boolean hasResults = intent.getBooleanExtra(WifiManager.EXTRA_RESULTS_UPDATED, false);
                    timber.log.Timber.d("mWifiScanReceiver onReceive %s", hasResults);
                    if (hasResults) {
                        // wifiManager is null if stopScan ran before this broadcast arrived.
                        if (wifiManager != null) {
                            List<ScanResult> scanResults = wifiManager.getScanResults();
                            if (!ListUtil.isEmpty(scanResults)) {
                                notifyScanResults(scanResults);
                            } else {
                                notifyScanResults(null);
                            }
                        } else {
                            notifyScanResults(null);
                        }

                    } else {
                        notifyScanResults(null);
                    }
                }
            };

            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
            context.registerReceiver(scanReceiver, intentFilter);

            // startScan returns false when the scan could not be started; the listener then gets
            // null immediately, and no receiver or timer stays active.
            boolean success = wifiManager.startScan();
            timber.log.Timber.d("startScan success " + success);
            if (success) {
                // Without a positive delay there is no timeout, so only the broadcast can end the
                // scan.
                if (delay > 0) {
                    // The timer is observed on the main thread, the same thread that runs a
                    // receiver registered without a handler, so the timeout and the broadcast
                    // reach notifyScanResults on one thread.
                    subscriptions.add(Observable.timer(delay, TimeUnit.SECONDS)
                            .subscribeOn(rx.schedulers.Schedulers.computation())
                            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(new rx.Subscriber<Long>() {
                                @Override
                                public void onNext(Long aLong) {
                                    timber.log.Timber.d("subscribe %s ", aLong);
                                    notifyScanResults(null);
                                }

                                @Override
                                public void onCompleted() {
                                }

                                @Override
                                public void onError(Throwable t) {
                                    timber.log.Timber.e(t);
                                }
                            })
                    );
                }
            } else {
                notifyScanResults(null);
            }
        } else {
            timber.log.Timber.d("not has Permissions");
            notifyScanResults(null);
        }
    }

    public void stopScan() {
        timber.log.Timber.d("stopDetector");
        if (subscriptions != null) {
            // clear() unsubscribes the pending timer but leaves the CompositeSubscription usable
            // for the next startScan.
            subscriptions.clear();
        }

        try {
            if (scanReceiver != null) {
                context.unregisterReceiver(scanReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        wifiManager = null;
        this.listener = null;
    }

    public void setListener(ScanListener listener) {
        this.listener = listener;
    }
}
