/*
 * Fits BaseScanner to the platform LeScanCallback: each reported device, with its signal strength
 * and record bytes, is passed to parser.b, and the result reaches the emitter only when filter.a
 * accepts it. Starting and stopping hand the same callback to the adapter, and startScan returns
 * what the adapter's start call reports.
 */
package app.scan;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import w5.h_2;

import y5.p_2;

public class LeScanner extends BaseScanner<h_2, BluetoothAdapter.LeScanCallback> {
    private final w5.d_2 parser;
    private final w5.c_2 filter;

    public LeScanner(final p_2 scanAdapter, final w5.d_2 scanParser, final w5.c_2 scanFilter) {
        super(scanAdapter);

        this.parser = scanParser;
        this.filter = scanFilter;
    }

    @Override
    BluetoothAdapter.LeScanCallback createCallback(final o9.c_2<h_2> emitter) {
        return new BluetoothAdapter.LeScanCallback() {
            @Override
            public void onLeScan(final BluetoothDevice device, final int rssi, final byte[] record) {
                final h_2 item = parser.b(device, rssi, record);

                if (filter.a(item)) {
                    emitter.i(item);
                }
            }
        };
    }

    @Override
    boolean startScan(final p_2 adapter, final BluetoothAdapter.LeScanCallback callback) {
        return adapter.e(callback);
    }

    @Override
    void stopScan(final p_2 adapter, final BluetoothAdapter.LeScanCallback callback) {
        adapter.g(callback);
    }
}
