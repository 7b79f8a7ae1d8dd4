package subject;

import o9.e_2;

/**
 * @param <T> the type of item expected to be observed by the Observer
 */
public class ValueSubject<T> extends SubjectBase<T, T> {

    private static final Object[] EMPTY_ARRAY = new Object[0];

    private final SubjectState<T> subject;

    protected ValueSubject(e_2.a_2<T> onSubscribe, SubjectState<T> subject) {
        super(onSubscribe);
        this.subject = subject;
    }

    private static <T> ValueSubject<T> createInternal(T defaultValue, boolean hasDefault) {
        final SubjectState<T> state = new SubjectState<>();
        if (hasDefault) {
            state.setValue(NotificationUtil.wrap(defaultValue));
        }
        // replays the current value to every newly added subscriber
        state.addHook = new s9.b_2<SubjectState.SubjectSubscriber<T>>() {
            @Override
            public void b(SubjectState.SubjectSubscriber<T> arg) {
                arg.tryEmit(state.getValue());
            }
        };
        return new ValueSubject<>(state, state);
    }

    @Override
    public void b(T v) {

        Object last = subject.getValue();
        if (last == null || subject.ready) {
            Object value = NotificationUtil.wrap(v);
            SubjectState.SubjectSubscriber<T>[] subscribers = subject.drainObservers(value);
            for (SubjectState.SubjectSubscriber<T> subscriber : subscribers) {
                subscriber.emitNext(value);
            }
        }
    }


    /**
     * Creates and returns a new {@code ValueSubject}.
     *
     * @param <T> the type of the item that Subject and Observers handle
     * @param defaultValue the item that will be emitted first to any Observers as long as the
     *                     {@code ValueSubject} has not yet observed any items from its source Observables
     * @return the constructed {@link ValueSubject}
     */
    public static <T> ValueSubject<T> create(T defaultValue) {
        return createInternal(defaultValue, true);
    }

}
