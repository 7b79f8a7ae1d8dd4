/*
 * Each subscription to observe wraps its operation in a PrioritizedTask and adds it to a
 * TaskQueue. A single background thread, started in the constructor, takes tasks in priority
 * order. For each task it builds the chain with a fresh ReleaseSignal and hands that chain to the
 * task's emitter. It then blocks until the signal is released before taking the next task.
 * Disposing a subscription removes the task only while it is still waiting in the queue.
 */
package app.async;

import o9.c_2;
import o9.h_2;
import o9.l_2;

import s5.n_2;

import s9.b_2;

import app.scan.a_2;

import y5.o_2;

/**
 * Runs queued operations one at a time on a dedicated thread, in priority order.
 */
public class QueuedExecutor implements AsyncExecutor {

    private TaskQueue queue;

    public QueuedExecutor(final h_2 scheduler) {
        queue = new TaskQueue();
        Thread asyncThread = new Thread(new Runnable() {
            @SuppressWarnings("unchecked")
            @Override
            public void run() {
                // The outer loop restarts the inner one after an InterruptedException is logged,
                // so the worker thread never exits.
                while (true) {
                    try {
                        while (true) {
                            PrioritizedTask<?> task = queue.dequeue();
                            a_2 operation = task.operation;
                            // Start time is taken before the chain is built and reported together
                            // with the end time once the task has been released.
                            long start = System.currentTimeMillis();
                            o_2.d(operation);
                            // A new signal per task; the chain receives it and is responsible for
                            // releasing it, since the thread waits on nothing else.
                            ReleaseSignal released = new ReleaseSignal();
                            l_2 scan = task.createChain(released, scheduler);
                            task.emitter.g(scan);
                            // Task execution lifecycle started after subscription
                            released.awaitRelease();
                            o_2.a(operation, start, System.currentTimeMillis());
                        }
                    } catch (InterruptedException e) {
                        n_2.c(e, "Error while processing client operation queue");
                    }
                }
            }
        });
        asyncThread.start();
    }

    @Override
    public <T> o9.e_2<T> observe(final a_2<T> operation) {
        return o9.e_2.o(new b_2<c_2<T>>() {
            @Override
            public void b(c_2<T> emitter) {
                // A new task is created per subscription, so subscribing twice to the same
                // observable queues the operation twice.
                final PrioritizedTask<T> task = new PrioritizedTask<T>(operation, emitter);
                emitter.e(new s9.e_2() {
                    @Override
                    public void cancel() throws Exception {
                        // cancel returns true only when the task was still in the queue, so o_2.c
                        // runs just for tasks that never started.
                        if (queue.cancel(task)) {
                            o_2.c(operation);
                        }
                    }
                });
                o_2.b(operation);
                queue.enqueue(task);
            }
        }, c_2.a_2.NONE);
    }

}
