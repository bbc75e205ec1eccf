package unnamed;

/**
 * Result of a command call: JSON {"success": true, "message": "..."}. The LiveData classes build
 * it as new ApiError(true, null, 2) when the status is 200.
 */
public final class ApiError {
    public boolean success;
    public String message;

    /** Bit 2 of defaultsMask leaves message at its default, null. */
    public ApiError(boolean success, String message, int defaultsMask) {
        this.success = success;
        // e.g. a mask of 2 drops any message passed in, and 0 keeps it.
        this.message = (defaultsMask & 2) != 0 ? null : message;
    }
}
