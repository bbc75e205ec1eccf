/*
 * Immutable pair of a numeric error code and its message.
 */
package unnamed;

public final class ErrorResult {
    public final int code;
    public final String errorMessage;

    public ErrorResult(int code, String errorMessage) {
        this.code = code;
        this.errorMessage = errorMessage;
    }

}
