package unnamed;

import io.reactivex.Single;

/**
 * Push notification registration of this device.
 */
public interface PasswordApi {
    /** POST v1/notifications/register. */
    Single<ApiResponse> changePassword(String deviceID, String token);

    /** POST v1/notifications/unregister. */
    Single<ApiResponse> resetPassword(String deviceID, String token);
}
