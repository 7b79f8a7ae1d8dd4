/*
 * Runs a BLE scan through RxAndroidBle for advertisements whose manufacturer data under id 76
 * carry one fixed 16-byte UUID, and passes matches to a single listener. startScanning puts the
 * scan and an optional timeout timer into one CompositeSubscription, and the scan retries one
 * second after each error. onScanResult parses each record with BeaconFrameParser and keeps only
 * frames that match the preferred major and, when set, the preferred minor. deliverBeacon is the
 * one path to the listener: it passes data or null and, when asked, calls stopScanning, which
 * clears both subscriptions and drops the client and listener.
 */
package app.attendance;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import net.fennovik.yapwork.data.model.BLEData;

import rx.Observable;
import rx.Subscriber;

import rx.functions.Func1;

/**
 * BLE 비콘 스캐너 래퍼 클래스
 */
public class BeaconScanner {

  /**
   * Holds the scan and timer subscriptions so stopScanning can cancel both at once; clear() leaves
   * the container usable for the next startScanning.
   */
  private final rx.subscriptions.CompositeSubscription disposables = new rx.subscriptions.CompositeSubscription();
  private Context context;

  /**
   * -1 means unset, and while it is -1 onScanResult delivers nothing.
   */
  private int priorityMajor = -1;
  /**
   * Only read in this class; while it is -1, any minor is accepted once the major matches.
   */
  private int priorityMinor = -1;

  /**
   * Created lazily in startScanning and nulled by stopScanning, so each scan after a stop builds a
   * new client.
   */
  private com.polidea.rxandroidble.RxBleClient client;

  private BeaconListener listener;

  /**
   * Receives a parsed frame, or null when location permission is missing or the timeout fires.
   */
  public interface BeaconListener {
    void onBeacon(BLEData data);
  }

  public BeaconScanner(Context context) {
    this.context = context;
  }

  /**
   * Both coarse and fine location must be granted; otherwise startScanning reports null instead of
   * scanning.
   */
  private boolean hasLocationPermission() {
    String[] locationPerms = {
            android.Manifest.permission.ACCESS_COARSE_LOCATION,
            android.Manifest.permission.ACCESS_FINE_LOCATION
    };
    return pub.devrel.easypermissions.EasyPermissions.hasPermissions(context, locationPerms);
  }

  /**
   * Turns hex text into bytes, two digits per byte; for example "4f" gives (4 << 4) + 15 = 79. It
   * expects an even number of hex digits.
   */
  private byte[] hexToBytes(String s) {
    int len = s.length();
    byte[] data = new byte[len / 2];
    for (int i = 0; i < len; i += 2) {
      data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4) + Character.digit(s.charAt(i + 1), 16));
    }
    return data;
  }

  public void setListener(BeaconListener listener) {
    this.listener = listener;
  }

  /**
   * Must be set before any result can be delivered, because onScanResult ignores every frame while
   * this is -1.
   */
  public void setPriorityMajor(int major) {
    this.priorityMajor = major;
  }

  /**
   * 비콘 스캔을 시작한다
   */
  public void startScanning(int timeoutSeconds, boolean stopOnResult) {
    // With no permission the listener gets null at once, and stopScanning then runs, which also
    // clears the listener.
    if (!hasLocationPermission()) {
      deliverBeacon(null, true);
      return;
    }

    if (client == null) {
      client = com.polidea.rxandroidble.RxBleClient.create(context);
    }

    String uuid = "8fef2e11-d140-2ed1-2eb1-4138edcabe09";

    // Removing the dashes leaves 32 hex digits, which become 16 bytes.
    byte[] uuidBytes = hexToBytes(uuid.replace("-", ""));
    // A 23-byte manufacturer-data pattern with the UUID copied to offsets 2 to 17; the other bytes
    // stay zero.
    byte[] beacon = new byte[23];
    System.arraycopy(uuidBytes, 0, beacon, 2, 16);

    // Ones at indexes 2 to 17 mean only the UUID bytes must match; the two leading and five
    // trailing bytes may hold anything.
    byte[] manufacturerDataMask2 = {
            0,
            0,
            1,
            1,
            1,
            1,
            1,
            1,
            1,
            1,
            1,
            1,
            1,
            1,
            1,
            1,
            1,
            1,
            0,
            0,
            0,
            0,
            0
    };


    // The scan runs on a new thread in low-latency mode, is resubscribed after each error, and
    // delivers results on the main thread, so listener calls arrive on the UI thread.
    disposables.add(client.scanBleDevices(
            new com.polidea.rxandroidble.scan.ScanSettings.Builder()
                    .setScanMode(com.polidea.rxandroidble.scan.ScanSettings.SCAN_MODE_LOW_LATENCY)
                    .build(),
            new com.polidea.rxandroidble.scan.ScanFilter.Builder()
                    .setManufacturerData(76, beacon, manufacturerDataMask2)
                    .build()
            )
            .subscribeOn(rx.schedulers.Schedulers.newThread())
            .retryWhen(BeaconScanner::retryAfterDelay)
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                    scanResult -> onScanResult(stopOnResult, scanResult),
                    BeaconScanner::logError
            )
    );

    // With a timeout of 0 or less no timer is set, so the scan ends only through stopScanning or a
    // delivery made with stopOnResult true.
    if (timeoutSeconds > 0) {
      disposables.add(Observable.timer(timeoutSeconds, TimeUnit.SECONDS)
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
                                    // On timeout the listener gets null, but scanning stops only
                                    // if stopOnResult is true; with false the scan keeps running
                                    // after the null.
                                    deliverBeacon(null, stopOnResult);
                                  }
                                }
                              )
      );
    }
  }

  /**
   * 스캔을 중지한다
   */
  public void stopScanning() {
    timber.log.Timber.d("stopDetector");
    if (disposables != null) {
      disposables.clear();
    }

    // With the listener gone, deliverBeacon stays silent until setListener is called again, and
    // the next startScanning creates a new client.
    client = null;
    listener = null;
  }

  private void onScanResult(boolean stopOnResult, com.polidea.rxandroidble.scan.ScanResult scanResult) {
    byte[] bytesData = scanResult.getScanRecord().getBytes();

    // A record too short for a field yields -1, and a major of -1 never matches because the check
    // below requires priorityMajor to differ from -1.
    int major = BeaconFrameParser.readMajor(bytesData);
    int minor = BeaconFrameParser.readMinor(bytesData);
    int battery = BeaconFrameParser.readBatteryLevel(bytesData);
    timber.log.Timber.d("scanResult major %s, minor %s, battery, %s, mPriorityHighMajor %s, mPriorityHighMinor %s", major, minor, battery, priorityMajor, priorityMinor);

    // Example: priorityMajor 100 with priorityMinor -1 delivers any frame with major 100; with
    // priorityMinor 7, only major 100 with minor 7 passes.
    if (priorityMajor != -1 && priorityMajor == major) {
      if (priorityMinor == -1) {
        deliverBeacon(new BLEData(major, minor, battery, scanResult.getRssi()), stopOnResult);
      } else if (priorityMinor == minor) {
        deliverBeacon(new BLEData(major, minor, battery, scanResult.getRssi()), stopOnResult);
      }
    }
  }

  /**
   * Ignores the error and emits once after one second, which retryWhen takes as the signal to
   * resubscribe to the scan.
   */
  private static Observable delayRetry(Throwable error) {
    return Observable.timer(1L, TimeUnit.SECONDS);
  }

  //- 스캔 에러가 나면 1초 뒤에 다시 스캔한다
  private static Observable retryAfterDelay(Observable errors) {
    // Each error maps to its own timer, so the number of retries has no limit.
    return errors.flatMap((Func1<Throwable, Observable>) error -> delayRetry(error));
  }

  private static void logError(Throwable error) {
    timber.log.Timber.e(error);
  }

  /**
   * The listener is called before stopping, because stopScanning nulls the listener; in the other
   * order the delivery would be lost.
   */
  private void deliverBeacon(BLEData bleData, boolean stopScanning) {
    if (listener != null) {
      listener.onBeacon(bleData);
    }
    if (stopScanning) {
      stopScanning();
    }
  }
}
