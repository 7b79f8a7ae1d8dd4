package subject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import o9.e_2;
import o9.f_2;
import o9.k_2;

final class SubjectState<T> extends AtomicReference<SubjectState.ObserverArray<T>> implements e_2.a_2<T> {

    volatile Object value;
    boolean ready = true;
    s9.b_2<SubjectSubscriber<T>> subscribeHook = s9.d_2.a();
    s9.b_2<SubjectSubscriber<T>> addHook = s9.d_2.a();
    /** Construct an empty SubjectState. */
    SubjectState() {
        super(ObserverArray.EMPTY);
    }

    /**
     * Adds a subscriber to the state.
     * @param subscriber the subscriber
     */
    private void addSubscriber(SubjectSubscriber<T> subscriber) {
        ObserverArray<T> current;
        ObserverArray<T> next;
        do {
            current = get();
            next = current.withObserver(subscriber);
        } while (!compareAndSet(current, next));
        addHook.b(subscriber);
    }

    @Override
    public void b(k_2<? super T> actual) {
        SubjectSubscriber<T> subscriber = new SubjectSubscriber<>(actual);
        registerUnsubscribe(actual, subscriber);
        subscribeHook.b(subscriber);
        if (!actual.d()) {
            addSubscriber(subscriber);
            if (actual.d()) {
                removeSubscriber(subscriber);
            }
        }
    }

    SubjectSubscriber<T>[] drainObservers(Object nl) {
        setValue(nl);
        ObserverArray<T> observerArray = get();
        return observerArray.observers;
    }

    void removeSubscriber(SubjectSubscriber<T> subscriber) {
        ObserverArray<T> current;
        ObserverArray<T> next;
        do {
            current = get();

            next = current.withoutObserver(subscriber);

            if (next == current) {
                break;
            }
        } while (!compareAndSet(current, next));
    }


    Object getValue() {
        return value;
    }
    void setValue(Object value) {
        this.value = value;
    }
    private void registerUnsubscribe(k_2<? super T> actual, SubjectSubscriber<T> subscriber) {
        actual.b(ea.e_2.a(() -> {
            removeSubscriber(subscriber);
        }));
    }
    static final class ObserverArray<T> {

        static final ObserverArray EMPTY = new ObserverArray<>(new SubjectSubscriber[0]);
        /** The array of observers. */
        final SubjectSubscriber[] observers;

        /**
         * Construct with the array of observers.
         * @param observers the array of observers
         */
        ObserverArray(SubjectSubscriber[] observers) {
            this.observers = observers;
        }

        ObserverArray withObserver(SubjectSubscriber subscriber) {
            final SubjectSubscriber[] oldArray = observers;
            final int n = oldArray.length;
            // allocate a bigger array and add subscriber to the end
            SubjectSubscriber[] newArray = new SubjectSubscriber[n + 1];
            System.arraycopy(oldArray, 0, newArray, 0, n);
            newArray[n] = subscriber;

            return new ObserverArray(newArray);
        }

        ObserverArray withoutObserver(SubjectSubscriber subscriber) {
            final SubjectSubscriber[] oldArray = observers;
            final int oldLen = oldArray.length;
            if (oldLen == 1) {
                if (oldArray[0] == subscriber) {
                    return EMPTY;
                }
                return this;
            }
            if (oldLen == 0) {
                return this;
            }

            final int newLen = oldLen - 1;
            SubjectSubscriber[] newArray = new SubjectSubscriber[newLen];
            int j = 0;
            for (int i = 0; i < oldLen; i++) {
                SubjectSubscriber o = oldArray[i];
                if (o != subscriber) {
                    if (j == newLen) {
                        return this;
                    }
                    newArray[j++] = o;
                }
            }
            if (j == 0) {
                return EMPTY;
            }
            if (j < newLen) {
                SubjectSubscriber[] newArray2 = new SubjectSubscriber[j];
                System.arraycopy(newArray, 0, newArray2, 0, j);
                newArray = newArray2;
            }
            return new ObserverArray(newArray);
        }
    }
    /**
     * Wraps the actual subscriber and serializes the emissions to it.
     *
     * @param <T> received value type
     */
    static final class SubjectSubscriber<T> implements f_2<T> {
        /** The actual subscriber. */
        final f_2<? super T> downstream;;
        /**
         * Indicates the initial value may still be emitted.
         * Accessed while holding the monitor of this instance.
         */
        boolean active = true;
        boolean emitting;
        boolean fastPath;
        List<Object> pending;
        /**
         * Construct a fresh instance of the state.
         *
         * @param actual the actual subscriber
         */
        SubjectSubscriber(f_2<? super T> actual) {
            this.downstream = actual;

        }

        /**
         * Emits the initial item to the downstream subscriber
         * if no item has been emitted yet and there is not
         * a concurrent emission happening.
         *
         * @param v the notification Object to emit, may be null
         */
        void tryEmit(Object v) {
            synchronized (this) {
                if (!active || emitting) {
                    return;
                }
                active = false;
                emitting = v != null;
            }
            if(v != null){
                drainLoop(null, v);
            }
        }

        /**
         * Emits the item to the downstream subscriber, queueing it
         * while the initial emission is still in progress.
         * @param v the notification Object to emit, should not be null
         */
        void emitNext(Object v) {
            if (!fastPath) {
                synchronized (this) {
                    active = false;
                    if (emitting) {
                        if (pending == null) {
                            pending = new ArrayList<>();
                        }
                        pending.add(v);
                        return;
                    }
                }
                fastPath = true;
            }
            NotificationUtil. accept(downstream, v);;
        }

        /**
         * Pending notifications drain loop.
         * @param preconsumed the preconsumed pending notifications
         * @param current a current notification that has not been put into the pending list
         */
        private void drainLoop(List<Object> preconsumed, Object current) {
            boolean done = true;
            try {
                do {
                    done = false;
                    if (preconsumed != null) {
                        for (Object object : preconsumed) {
                            emitNotification(object);
                        }
                    }
                    if (current != null) {
                        emitNotification(current);
                        current = null;
                    }
                    synchronized (this) {
                        preconsumed = pending;
                        pending = null;
                        if (preconsumed == null) {
                            emitting = false;
                            done = true;
                            return;
                        }
                    }
                } while (true);
            }
            finally {
                if (!done) {
                    synchronized (this) {
                        emitting = false;
                    }
                }
            }
        }

        /**
         * Emits a single notification.
         * @param o the notification Object
         */
        private void emitNotification(Object o) {
            if(o != null){
                NotificationUtil.accept(downstream, o);
            }
        }

        @Override
        public void i(T value) {
            downstream.i(value);
        }

        @Override
        public void f(Throwable e) {
            throw new AssertionError();
        }

        @Override
        public void a() {
            throw new AssertionError();
        }

    }

}
