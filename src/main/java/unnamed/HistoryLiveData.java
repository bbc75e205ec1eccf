/*
 * Holds an advisee's academic-record semesters. Any cached list is emitted with its saved time,
 * and a fetch follows when the network is preferred or nothing is cached. The cached list goes to
 * HistorySuccessConsumer, which stores the fetched list and emits it as a second value.
 */
package unnamed;

import android.arch.lifecycle.LiveData;

import java.util.List;

public final class HistoryLiveData extends LiveData<DataWrapper<? extends List<? extends AcademicRecordSemester>>> {
    final DetailRepositoryImpl repository;
    final long id;
    final boolean isNetworkPreferred;

    HistoryLiveData(final DetailRepositoryImpl detailRepositoryImpl,
                    final long id,
                    final boolean isNetworkPreferred) {
        super();

        this.repository = detailRepositoryImpl;
        this.id = id;
        this.isNetworkPreferred = isNetworkPreferred;

        // A null list means no cache; an empty list still counts as cached and, without a network
        // preference, stops the fetch.
        final List<AcademicRecordSemester> existedList = detailRepositoryImpl.localSource.getGrades(id);
        if (existedList != null) {
            setValue(new DataWrapper(existedList,
                    null,
                    null,
                    detailRepositoryImpl.localSource.getGradesSavedAt(id),
                    isNetworkPreferred,
                    DataSource.CACHE,
                    4));
        }

        if (isNetworkPreferred || existedList == null) {
            detailRepositoryImpl.remoteSource.fetchAdviseeGrades(id)
                    .subscribe(new HistorySuccessConsumer(this, existedList), HistoryEmptyConsumer.INSTANCE);
        }
    }

    public static final void setResult(final HistoryLiveData historyLiveData,
                                       final DataWrapper dataWrapper) {
        historyLiveData.setValue(dataWrapper);
    }
}
