package api;

import java.io.IOException;

/**
 * An API failure with its message and, when the server answered, its HTTP status code.
 */
public class ApiException extends IOException {

    private final int code;

    public ApiException(String message) {
        this(0, message);
    }

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public int getStatusCode() {
        return code;
    }
}
