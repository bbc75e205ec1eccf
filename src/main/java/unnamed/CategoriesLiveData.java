package unnamed;

import android.arch.lifecycle.LiveData;

import java.util.Date;
import java.util.List;

/**
 * Cache-then-network list loader; emits up to two values.
 */
public final class CategoriesLiveData extends LiveData<DataWrapper<? extends List<? extends AnnouncementChannel>>> {
    final ReferenceRepository repository;
    final boolean isNetworkPreferred;

    CategoriesLiveData(final ReferenceRepository referenceRepository,
                        final boolean isNetworkPreferred) {
        super();

        this.repository = referenceRepository;
        this.isNetworkPreferred = isNetworkPreferred;

        List<AnnouncementChannel> existedList = referenceRepository.localSource.getItems();
        if (existedList != null) {
            // The cache keeps no timestamp, so the current time is reported instead.
            setValue(new DataWrapper(existedList,
                    null,
                    null,
                    new Date(),
                    isNetworkPreferred,
                    DataSource.CACHE,
                    4));
        }

        // Requests when the network is preferred or the cache is empty.
        if (isNetworkPreferred || existedList == null) {
            referenceRepository.remoteSource.fetchAcademicStatuses()
                    .subscribe(new CategoriesLiveData$1(this), CategoriesLiveData$2.INSTANCE);
        }
    }

    public static final void setResult(final CategoriesLiveData categoriesLiveData,
                                       final DataWrapper dataWrapper) {
        categoriesLiveData.setValue(dataWrapper);
    }
}
