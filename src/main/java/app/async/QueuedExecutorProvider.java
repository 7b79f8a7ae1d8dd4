package app.async;

import o9.h_2;

import v1.a_2;

/**
 * Creates a new {@link QueuedExecutor} on each request, using the scheduler from the given provider.
 */
public final class QueuedExecutorProvider implements a_2 {
    private final a_2<h_2> provider;

    public QueuedExecutorProvider(final a_2<h_2> provider) {
        this.provider = provider;
    }

    public static QueuedExecutorProvider create(final a_2<h_2> provider) {
        return new QueuedExecutorProvider(provider);
    }

    @Override
    public QueuedExecutor get() {
        // Each call builds a new executor and so starts another worker thread; callers wanting one
        // shared queue must reuse the result.
        return new QueuedExecutor(provider.get());
    }
}
