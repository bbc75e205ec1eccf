package unnamed;

import android.arch.lifecycle.LiveData;

/**
 * Push notification registration of this device.
 */
public interface CredentialDataSource {
    /** Registers the push token (v1/notifications/register). */
    LiveData<DataWrapper<ApiError>> registerNotification(String deviceID, String token);

    /** Unregisters the push token (v1/notifications/unregister). */
    LiveData<DataWrapper<ApiError>> unregisterNotification(String deviceID, String token);
}
