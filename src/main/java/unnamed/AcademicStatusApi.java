package unnamed;

import io.reactivex.Single;

/**
 * Announcements.
 */
public interface AcademicStatusApi {
    /** GET v1/announcements/today. */
    Single<ApiResponse> fetchAcademicStatuses();

    /** GET v1/announcements/{id}. */
    Single<ApiResponse> fetchAcademicStatus(long adviseeId);
}
