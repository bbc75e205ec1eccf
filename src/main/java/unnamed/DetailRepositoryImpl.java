/*
 * Serves advisee data as LiveData objects, each built fresh on every call and wired to this
 * repository's cache and API. getInfo and the methods taking isNetworkPreferred return classes
 * that emit any cached value first. getById, updateWith and sendMessage only talk to the API. The
 * LiveData classes read localSource and remoteSource directly, so both fields are shared with
 * them.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.arch.lifecycle.LiveData;

import java.util.List;

public final class DetailRepositoryImpl implements DetailRepository {

    /**
     * Read and written by the LiveData classes and their callbacks; never null after construction.
     */
    final CacheDao localSource;
    final AdviseeApi remoteSource;

    public DetailRepositoryImpl(final CacheDao localSource,
                                final AdviseeApi remoteSource) {
        // The checks fail fast on null, so the LiveData classes can use both sources without
        // checking.
        Intrinsics.checkNotNullParameter(localSource, "localSource");
        Intrinsics.checkNotNullParameter(remoteSource, "remoteSource");

        this.localSource = localSource;
        this.remoteSource = remoteSource;
    }

    @Override
    public final LiveData<DataWrapper<MenuResponse>> getInfo() {
        // The cast drops the wildcard type parameter of LatestLiveData to match the interface.
        return (LiveData) new LatestLiveData(this);
    }

    @Override
    public final LiveData<DataWrapper<AdvisingStatus>> getById(final long id) {
        return (LiveData) new AdvisingStatusLiveData(this,
                id);
    }

    @Override
    public final LiveData<DataWrapper<ApiError>> updateWith(final long id,
                                                            final AdvisingStatus advisingStatus) {
        Intrinsics.checkNotNullParameter(advisingStatus, "advisingStatus");

        // The update request is sent as soon as this is called, even if nothing observes the
        // result.
        return (LiveData) new PostStatusLiveData(this,
                id,
                advisingStatus);
    }

    @Override
    public final LiveData<DataWrapper<EnrollmentSemester>> getCurrentSchedule(final long id,
                                                                     final boolean isNetworkPreferred) {
        return (LiveData) new DetailsLiveData(this,
                id,
                isNetworkPreferred);
    }

    @Override
    public final LiveData<DataWrapper<List<AcademicRecordSemester>>> getAcademicRecordSemesters(final long id,
                                                                                                final boolean isNetworkPreferred) {
        return (LiveData) new HistoryLiveData(this,
                id,
                isNetworkPreferred);
    }

    @Override
    public final LiveData<DataWrapper<List<EnrollmentCourse>>> getEnrollmentCourses(final long id,
                                                                                    final boolean isNetworkPreferred) {
        return (LiveData) new SummariesLiveData( this,
                id,
                isNetworkPreferred);
    }

    @Override
    public final LiveData<DataWrapper<List<AdvisingLog>>> getAdvisingLogs(final long id,
                                                                          final boolean isNetworkPreferred) {
        return (LiveData) new RecordsLiveData( this,
                id,
                isNetworkPreferred);
    }

    @Override
    public final LiveData<DataWrapper<ApiError>> sendMessage(final long id,
                                                          final String message) {
        Intrinsics.checkNotNullParameter(message, "message");

        // Each call posts the message once; calling again sends it again.
        return (LiveData) new SendMessageLiveData(this,
                id,
                message);
    }
}
