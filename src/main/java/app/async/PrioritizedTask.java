/*
 * Pairs an operation with its emitter as an entry for the priority queue, ordered first by the
 * operations' own comparison and then by creation order.
 */
package app.async;

import java.util.concurrent.atomic.AtomicLong;

import o9.c_2;
import o9.h_2;
import o9.l_2;

import app.scan.a_2;

class PrioritizedTask<T> implements Comparable<PrioritizedTask> {

    /**
     * Shared by all instances, so each task gets a distinct, rising number that breaks priority
     * ties first-in-first-out.
     */
    private final static AtomicLong sequence = new AtomicLong(0);
    private final long sequenceNumber;
    final a_2<T> operation;
    final c_2<T> emitter;

    PrioritizedTask(a_2<T> operation, c_2<T> emitter) {
        this.sequenceNumber = sequence.getAndIncrement();
        this.operation = operation;
        this.emitter = emitter;
    }

    @Override
    public int compareTo(PrioritizedTask other) {
        int result = operation.compareTo(other.operation);
        // Only distinct operations that compare equal are split by sequence, e.g. tasks 3 and 7
        // give -1 for task 3; a task compared with itself stays 0.
        if (result == 0 && other.operation != operation) {
            result = sequenceNumber < other.sequenceNumber ? -1 : 1;
        }
        return result;
    }

    public l_2 createChain(final ReleaseSignal released, h_2 scheduler) {
        return operation.e(released)
                .e0(scheduler)
                .t0(scheduler)
                .Z(emitter);
    }

}
