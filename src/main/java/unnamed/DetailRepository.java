package unnamed;

import android.arch.lifecycle.LiveData;

import java.util.List;

/**
 * Every lookup is keyed by a long id. The boolean flag on the list methods asks for a network
 * fetch even when a value is cached.
 */
public interface DetailRepository {
    LiveData<DataWrapper<MenuResponse>> getInfo();

    LiveData<DataWrapper<AdvisingStatus>> getById(long id);

    LiveData<DataWrapper<ApiError>> sendMessage(long id, String message);

    LiveData<DataWrapper<ApiError>> updateWith(long id, AdvisingStatus advisingStatus);

    LiveData<DataWrapper<EnrollmentSemester>> getCurrentSchedule(long id, boolean forceRefresh);

    LiveData<DataWrapper<List<EnrollmentCourse>>> getEnrollmentCourses(long id, boolean forceRefresh);

    LiveData<DataWrapper<List<AcademicRecordSemester>>> getAcademicRecordSemesters(long id, boolean forceRefresh);

    LiveData<DataWrapper<List<AdvisingLog>>> getAdvisingLogs(long id, boolean forceRefresh);
}
