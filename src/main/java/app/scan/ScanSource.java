/*
 * A comparable source that creates a typed scan and exposes settings.
 */
package app.scan;

import o9.e_2;

import s5.h_2;

import app.async.f_2;

public interface ScanSource<T> extends Comparable<ScanSource<?>> {

    e_2<T> createScan(final f_2 releasable);

    h_2 getSettings();
}
