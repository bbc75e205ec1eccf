/*
 * Holds a single announcement fetched by id. The request starts in the constructor, so every new
 * instance issues one, and no cached value is read or written.
 */
package unnamed;

import android.arch.lifecycle.LiveData;

public final class CategoryLiveData extends LiveData<DataWrapper<? extends Announcement>> {
    final ReferenceRepository repository;
    final long id;

    CategoryLiveData(final ReferenceRepository referenceRepository,
                      final long id) {
        super();

        this.repository = referenceRepository;
        this.id = id;

        referenceRepository.remoteSource.fetchAnnouncement(id)
            .subscribe(new CategorySuccessConsumer(this), CategoryEmptyConsumer.INSTANCE);
    }

    /**
     * Used by CategorySuccessConsumer to set the result.
     */
    public static final void setResult(final CategoryLiveData categoryLiveData,
                                       final DataWrapper dataWrapper) {
        categoryLiveData.setValue(dataWrapper);
    }
}
