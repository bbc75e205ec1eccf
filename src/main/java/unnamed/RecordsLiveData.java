/*
 * Holds an advisee's advising logs. A cached list is emitted with its saved time, and a fetch
 * follows when the network is preferred or no list is cached. The cached list is passed to
 * RecordsSuccessConsumer, which stores and emits the fetched logs.
 */
package unnamed;

import android.arch.lifecycle.LiveData;

import java.util.List;

public final class RecordsLiveData extends LiveData<DataWrapper<? extends List<? extends AdvisingLog>>> {
    final DetailRepositoryImpl repository;
    final long id;
    final boolean isNetworkPreferred;

    RecordsLiveData(final DetailRepositoryImpl detailRepositoryImpl,
                    final long id,
                    final boolean isNetworkPreferred) {
        super();

        this.repository = detailRepositoryImpl;
        this.id = id;
        this.isNetworkPreferred = isNetworkPreferred;

        final List<AdvisingLog> existedList = detailRepositoryImpl.localSource.getAdvisingLogs(id);
        if (existedList != null) {
            setValue(new DataWrapper(existedList,
                    null,
                    null,
                    detailRepositoryImpl.localSource.getAdvisingLogsSavedAt(id),
                    isNetworkPreferred,
                    DataSource.CACHE,
                    4));
        }

        // Example: no cached logs always triggers a request; a cached list with isNetworkPreferred
        // true gives the cached value first, then the network one.
        if (isNetworkPreferred || existedList == null) {
            detailRepositoryImpl.remoteSource.fetchAdviseeAdvisingLogs(id)
                    .subscribe(new RecordsSuccessConsumer(this, existedList), RecordsEmptyConsumer.INSTANCE);
        }
    }

    public static final void setResult(final RecordsLiveData recordsLiveData,
                                       final DataWrapper dataWrapper) {
        recordsLiveData.setValue(dataWrapper);
    }
}
