/*
 * Holds the advising status for one id. The request starts as soon as the object is built. Its
 * success callback publishes the parsed result through setResult, and errors set nothing.
 */
package unnamed;

import android.arch.lifecycle.LiveData;

public final class AdvisingStatusLiveData extends LiveData<DataWrapper<? extends AdvisingStatus>> {
    final DetailRepositoryImpl repository;
    final long id;

    AdvisingStatusLiveData(final DetailRepositoryImpl detailRepositoryImpl,
                           final long id) {
        super();

        this.repository = detailRepositoryImpl;
        this.id = id;

        detailRepositoryImpl.remoteSource.fetchAdvisee(id)
            .subscribe(new AdvisingStatusSuccessConsumer(this),
                AdvisingStatusEmptyConsumer.INSTANCE);
    }

    /**
     * Static entry the success callback uses to reach setValue.
     */
    public static final void setResult(final AdvisingStatusLiveData advisingStatusLiveData,
                                       final DataWrapper dataWrapper) {
        advisingStatusLiveData.setValue(dataWrapper);
    }
}
