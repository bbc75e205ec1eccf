package unnamed;

import io.reactivex.Single;

/**
 * One advisee's data, under v1/instructors/advisees.
 */
public interface AdviseeApi {
    /** GET v1/instructors/advisees/menus. */
    Single<ApiResponse> fetchAdvisees();

    /** GET v1/instructors/advisees/{id}/status. */
    Single<ApiResponse> fetchAdvisee(long adviseeId);

    /** GET v1/instructors/advisees/{id}/schedules/current_semester. */
    Single<ApiResponse> fetchAdviseeSchedule(long adviseeId);

    /** POST v1/instructors/advisees/{id}/status/edit. */
    Single<ApiResponse> updateAdvisee(long adviseeId, AdvisingStatus advisingStatus);

    /** GET v1/instructors/advisees/{id}/current_examination. */
    Single<ApiResponse> fetchAdviseeExaminations(long adviseeId);

    /** GET v1/instructors/advisees/{id}/grade_by_semester. */
    Single<ApiResponse> fetchAdviseeGrades(long adviseeId);

    /** GET v1/instructors/advisees/{id}/log. */
    Single<ApiResponse> fetchAdviseeAdvisingLogs(long adviseeId);

    /** POST v1/instructors/advisees/log/create. */
    Single<ApiResponse> postAdviseeNote(long adviseeId, String message);
}
