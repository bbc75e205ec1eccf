package io.chirp.connect.models;

/**
 * Stand-in for the Chirp Connect SDK's ChirpError (io.chirp.connect.models): the outcome of an SDK
 * call, a code (0 = no error, otherwise the native stand-in's own numbering) and its wording
 * (kept with the code, as the SDK does; the app reads only the code).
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
}
