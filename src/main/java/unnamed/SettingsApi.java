package unnamed;

import io.reactivex.Single;

/**
 * The account settings, each call returned as a deferred single result.
 */
public interface SettingsApi {

    /**
     * Returns a raw ApiResponse, so this signature does not fix the payload type.
     */
    Single<ApiResponse> fetchSettings();

    /**
     * Saves the given app setting.
     */
    Single<ApiResponse> saveSetting(AppLanguage language);
}
