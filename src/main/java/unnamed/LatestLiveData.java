/*
 * Holds the advisee menu. A cached menu is emitted at once and nothing more happens. Only when
 * nothing is cached is the menu fetched through LatestSuccessConsumer, so unlike the other detail
 * LiveData classes a cached value is never refreshed here.
 */
package unnamed;

import android.arch.lifecycle.LiveData;

import java.util.Date;

public final class LatestLiveData extends LiveData<DataWrapper<? extends MenuResponse>> {
    final DetailRepositoryImpl repository;
    /**
     * Fixed at false and passed to every wrapper this class and its callback build.
     */
    final boolean isNetworkPreferred = false;

    LatestLiveData(final DetailRepositoryImpl detailRepositoryImpl) {
        super();

        this.repository = detailRepositoryImpl;

        final MenuResponse menuResponse = detailRepositoryImpl.localSource.getMenu();

        if (menuResponse != null) {
            setValue(new DataWrapper(menuResponse,
                    null,
                    null,
                    new Date(),
                    isNetworkPreferred,
                    DataSource.CACHE,
                    4));
        }

        if (menuResponse == null) {
            detailRepositoryImpl.remoteSource.fetchAdvisees()
                    .subscribe(new LatestSuccessConsumer(this, menuResponse), LatestEmptyConsumer.INSTANCE);
        }
    }

    public static final void setResult(final LatestLiveData latestLiveData,
                                       final DataWrapper dataWrapper) {
        latestLiveData.setValue(dataWrapper);
    }
}
