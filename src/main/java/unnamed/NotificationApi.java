package unnamed;

import io.reactivex.Single;

/**
 * Push notification registration of this device.
 */
public interface NotificationApi {
    /** POST v1/notifications/register. */
    Single<ApiResponse> registerDevice(String deviceID, String token);

    /** POST v1/notifications/unregister. */
    Single<ApiResponse> unregisterDevice(String deviceID, String token);
}
