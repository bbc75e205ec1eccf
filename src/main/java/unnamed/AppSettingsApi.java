package unnamed;

import io.reactivex.Single;

/**
 * App settings and terms.
 */
public interface AppSettingsApi {
    /** GET v1/instructors/appsettings/minimum_version. */
    Single<ApiResponse> fetchMinimumVersion();

    /** GET v1/appsettings/terms. */
    Single<ApiResponse> fetchTerms();

    /** GET v1/accounts/accept_terms. */
    Single<ApiResponse> acceptTerms();
}
