package unnamed;

import io.reactivex.Single;

/**
 * The signed-in instructor's own data.
 */
public interface InstructorApi {
    /** GET v1/instructors/me. */
    Single<ApiResponse> fetchProfile();

    /** GET v1/instructors/schedules. */
    Single<ApiResponse> fetchCurrentSemester();

    /** GET v1/instructors/advisees. */
    Single<ApiResponse> fetchAdvisees();

    /** GET v1/instructors/academic_status. */
    Single<ApiResponse> fetchAcademicStatuses();
}
