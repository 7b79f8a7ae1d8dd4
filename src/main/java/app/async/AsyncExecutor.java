package app.async;

import o9.e_2;

import app.scan.a_2;

/**
 * Queues operations and exposes their results as observables.
 */
public interface AsyncExecutor {

    <T> e_2<T> observe(a_2<T> operation);

}
