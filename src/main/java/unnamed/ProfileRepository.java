/*
 * Gives out menu LiveData backed by a menu cache and a menu API. Each observeMenu call builds a
 * new ProfileLiveData that loads at once, fetching only when the cache is empty.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.arch.lifecycle.LiveData;

public final class ProfileRepository implements StatusDataSource {
    final MenuCache localSource;
    final MenuApi remoteSource;

    public ProfileRepository(MenuCache localSource, MenuApi remoteSource) {
        // A null source fails here instead of inside a later load.
        Intrinsics.checkParameterIsNotNull(localSource, "localSource");
        Intrinsics.checkParameterIsNotNull(remoteSource, "remoteSource");
        this.localSource = localSource;
        this.remoteSource = remoteSource;
    }
    @Override
    public final LiveData<DataWrapper<MenuResponse>> observeMenu() {
        return (LiveData) new ProfileLiveData((ProfileRepository) this);
    }
}
