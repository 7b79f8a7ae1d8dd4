package subject;

import o9.e_2;

abstract public class SubjectBase<T, R> extends e_2<R> implements s9.b_2<T> {
    /**
     * Constructor that wires the onSubscribe logic to the Observable's state.
     * @param onSubscribe the subscribing logic
     */
    protected SubjectBase(e_2.a_2<R> onSubscribe) {
        super(onSubscribe);
    }

}
