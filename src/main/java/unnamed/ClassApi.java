package unnamed;

import io.reactivex.Single;

/**
 * App settings and terms.
 */
public interface ClassApi {
    /** GET v1/instructors/appsettings/minimum_version. */
    Single<ApiResponse> fetchClasses();

    /** GET v1/appsettings/terms. */
    Single<ApiResponse> fetchClassSchedules();

    /** GET v1/accounts/accept_terms. */
    Single<ApiResponse> fetchClassMembers();
}
