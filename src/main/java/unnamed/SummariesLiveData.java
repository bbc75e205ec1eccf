/*
 * Holds an advisee's enrollment courses. A cached list is emitted with its saved time, and a fetch
 * follows when the network is preferred or no list is cached. The cached list goes to
 * SummariesSuccessConsumer, which saves the fetched courses and emits them as a later value.
 */
package unnamed;

import android.arch.lifecycle.LiveData;

import java.util.List;

public final class SummariesLiveData extends LiveData<DataWrapper<? extends List<? extends EnrollmentCourse>>> {
    final DetailRepositoryImpl repository;
    final long id;
    final boolean isNetworkPreferred;

    SummariesLiveData(final DetailRepositoryImpl detailRepositoryImpl,
                      final long id,
                      final boolean isNetworkPreferred) {
        super();

        this.repository = detailRepositoryImpl;
        this.id = id;
        this.isNetworkPreferred = isNetworkPreferred;

        // Courses are read from the store's examinations entry for this id; null means nothing is
        // cached, while an empty list counts as cached.
        final List<EnrollmentCourse> existedList = detailRepositoryImpl.localSource.getExaminations(id);
        if (existedList != null) {
            // The caller's preference flag is copied into the cache wrapper as well.
            setValue(new DataWrapper(existedList,
                    null,
                    null,
                    detailRepositoryImpl.localSource.getExaminationsSavedAt(id),
                    isNetworkPreferred,
                    DataSource.CACHE,
                    4));
        }

        if (isNetworkPreferred || existedList == null) {
            detailRepositoryImpl.remoteSource.fetchAdviseeExaminations(id)
                    .subscribe(new SummariesSuccessConsumer(this, existedList), SummariesEmptyConsumer.INSTANCE);
        }
    }

    public static final void setResult(final SummariesLiveData summariesLiveData,
                                       final DataWrapper dataWrapper) {
        summariesLiveData.setValue(dataWrapper);
    }
}
