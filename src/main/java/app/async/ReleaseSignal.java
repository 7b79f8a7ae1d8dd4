/*
 * One-shot latch: awaitRelease blocks the caller until release has been called once, and any later
 * release call does nothing.
 */
package app.async;

import java.util.concurrent.atomic.AtomicBoolean;

import s5.n_2;

class ReleaseSignal implements Releasable {

    private final AtomicBoolean released = new AtomicBoolean(false);

    public synchronized void awaitRelease() throws InterruptedException {
        while (!released.get()) {
            try {
                wait();
            } catch (InterruptedException e) {
                // An interrupt does not end the wait; it is logged when the signal is still
                // unreleased, and the loop keeps waiting.
                if (!released.get()) {
                    n_2.j(e, "Queue's awaitRelease() has been interrupted abruptly while it wasn't " +
                            "released by the release() method.");
                }
            }
        }
    }

    @Override
    public synchronized void release() {
        if (released.compareAndSet(false, true)) {
            notify();
        }
    }

}
