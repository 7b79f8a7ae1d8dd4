/*
 * Bundles a timeout length, its TimeUnit and a scheduler in final public fields set once by the
 * constructor.
 */
package app.scan;

import java.util.concurrent.TimeUnit;

import o9.h_2;

public class ScanTimeout {
    public final long timeout;
    public final TimeUnit unit;
    public final h_2 scheduler;

    public ScanTimeout(final long time, final TimeUnit units, final h_2 scheduler) {
        this.timeout = time;
        this.unit = units;
        this.scheduler = scheduler;
    }
}
