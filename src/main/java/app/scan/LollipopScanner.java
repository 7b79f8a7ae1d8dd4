/*
 * Scans through the platform ScanCallback: startScan converts the stored filters and settings with
 * the converter and hands them and the callback to the adapter, returning true regardless of
 * outcome. Single and batched results each go through parser and then filter, and only accepted
 * items reach the emitter; a scan failure is mapped to another code and sent to the emitter
 * wrapped in r5.b_2.
 */
package app.scan;

import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;

import java.util.List;

import s5.n_2;

import w5.h_2;

import y5.p_2;

public class LollipopScanner extends BaseScanner<h_2, ScanCallback> {
    private final w5.d_2 parser;
    private final w5.a_2 converter;
    private final z5.e_2 settings;
    private final z5.b_2[] filters;
    private final w5.c_2 filter;

    public LollipopScanner(final p_2 adapter, final w5.d_2 parser, final w5.a_2 converter, final z5.e_2 settings, final w5.c_2 filter, final z5.b_2[] filters) {
        super(adapter);

        this.parser = parser;
        this.settings = settings;
        this.filter = filter;
        this.filters = filters;
        this.converter = converter;
    }

    @Override
    boolean startScan(final p_2 adapter, final ScanCallback callback) {
        // Conversion runs on every start, so the stored filters and settings keep their own types
        // until a scan begins.
        final List<ScanFilter> awpeFilters = converter.c(filters);
        final ScanSettings awpeSettings = converter.d(settings);

        adapter.d(awpeFilters, awpeSettings, callback);

        return true;
    }

    // Translates the platform's scan failure codes into the scan exception's reasons.
    private static int mapErrorCode(final int errorCode) {
        // For example SCAN_FAILED_INTERNAL_ERROR gives 7, while a code no case matches is logged
        // and yields Integer.MAX_VALUE.
        switch (errorCode) {
            case ScanCallback.SCAN_FAILED_ALREADY_STARTED:
                return 5;
            case ScanCallback.SCAN_FAILED_APPLICATION_REGISTRATION_FAILED:
                return 6;
            case ScanCallback.SCAN_FAILED_FEATURE_UNSUPPORTED:
                return 8;
            case ScanCallback.SCAN_FAILED_INTERNAL_ERROR:
                return 7;
            case 5: // out of hardware resources
                return 9;
        }

        n_2.i(String.format("Encountered unknown scanning error code: %d -> check android.bluetooth.le.ScanCallback", errorCode));

        return Integer.MAX_VALUE;
    }

    @Override
    ScanCallback createCallback(final o9.c_2<h_2> emitter) {
        return new ScanCallback() {

            @Override
            public void onBatchScanResults(final List<ScanResult> results) {
                // Each result in a batch is parsed with parser.c rather than parser.a and filtered
                // on its own, so one batch can emit several items or none.
                for (final ScanResult result : results) {
                    final h_2 item = parser.c(result);

                    if (filter.a(item)) {
                        emitter.i(item);
                    }
                }
            }

            @Override
            public void onScanResult(final int type, final ScanResult result) {
                final h_2 item = parser.a(type, result);

                if (filter.a(item)) {
                    emitter.i(item);
                }
            }

            @Override
            public void onScanFailed(final int errorCode) {
                final int awpeErrorCode = mapErrorCode(errorCode);

                // Failures use emitter.f, a different call from the emitter.i used for results.
                emitter.f(new r5.b_2(awpeErrorCode));
            }
        };
    }

    @Override
    void stopScan(final p_2 adapter, final ScanCallback callback) {
        adapter.f(callback);
    }
}
