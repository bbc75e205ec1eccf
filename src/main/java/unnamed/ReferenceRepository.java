/*
 * Builds channel-list and single-announcement LiveData objects on top of a local list store and an
 * announcement API. Each call makes a new LiveData and so a new read or request.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.arch.lifecycle.LiveData;

import java.util.List;

public final class ReferenceRepository implements ItemRepository {

    final ListStore localSource;
    final AnnouncementApi remoteSource;

    public ReferenceRepository(ListStore localSource,
                               AnnouncementApi remoteSource) {
        // Both sources must be non-null, because the LiveData classes use them without further
        // checks.
        Intrinsics.checkNotNullParameter(localSource, "localSource");
        Intrinsics.checkNotNullParameter(remoteSource, "remoteSource");

        this.localSource = localSource;
        this.remoteSource = remoteSource;
    }

    @Override
    public final LiveData<DataWrapper<List<AnnouncementChannel>>> getList(boolean isNetworkPreferred) {
        return (LiveData) new CategoriesLiveData(this, isNetworkPreferred);
    }

    @Override
    public final LiveData<DataWrapper<Announcement>> getById(long id) {
        return (LiveData) new CategoryLiveData(this, id);
    }
}
