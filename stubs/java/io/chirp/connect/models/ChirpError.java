package io.chirp.connect.models;

/**
 * Stand-in for the Chirp Connect SDK's ChirpError (io.chirp.connect.models): the outcome of an SDK
 * call, a code (0 = no error, otherwise the Chirp C SDK's error numbering) and its message.
 */
public class ChirpError {

    private final int code;
    private final String message;

    public ChirpError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /** 0 when the call succeeded. */
    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "ChirpError(" + code + ", " + message + ")";
    }
}
