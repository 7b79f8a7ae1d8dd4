package api;

/**
 * 예외에서 발생한 상태처리 Exception
 */
public class StateException extends IllegalStateException {

    /**
     * Adds no behavior beyond IllegalStateException's message.
     */
    public StateException(String message) {
        super(message);
    }

}
