package unnamed;

/**
 * Outcome of one backend call (see ApiRequestKt.parseResponse): the body text for status 200,
 * otherwise a null body and the error parsed from the failure body. T only names the payload the
 * consumer will parse from the body.
 */
public final class ApiResponse<T> {
    public final String body;
    /** Same text as body (the *SuccessConsumer classes read it under this name). */
    public final String data;
    /**
     * The HTTP status. Only 200 carries a body.
     */
    public final int statusCode;
    /**
     * Parsed from the failure body. Consumers pass it on unchanged in their DataWrapper.
     */
    public final ApiErrorResponse error;

    public ApiResponse(String body, int statusCode, ApiErrorResponse error) {
        this.body = body;
        this.data = body;
        this.statusCode = statusCode;
        this.error = error;
    }
}
