/*
 * Gives out the settings-related LiveData objects, all built on one instructor cache and one
 * instructor API. Each method constructs a new loader, and that loader starts its cache read and
 * network request immediately.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.arch.lifecycle.LiveData;

import java.util.List;

public final class SettingsRepository implements SettingsDataSource {
    final InstructorCache localSource;
    final InstructorApi remoteSource;

    public SettingsRepository(InstructorCache localSource, InstructorApi remoteSource) {
        Intrinsics.checkParameterIsNotNull(localSource, "localSource");
        // A null source fails here, before any loader can use it.
        Intrinsics.checkParameterIsNotNull(remoteSource, "remoteSource");
        this.localSource = localSource;
        this.remoteSource = remoteSource;
    }

    @Override
    public final LiveData<DataWrapper<Instructor>> observeProfile() {
        // SettingsLiveData takes no flag because it fetches the profile every time.
        return (LiveData) new SettingsLiveData((SettingsRepository) this);
    }

    @Override
    public final LiveData<DataWrapper<EnrollmentSemester>> observeCurrentSemester(boolean forceRefresh) {
        // forceRefresh true fetches even when a semester is cached. With false, the fetch happens
        // only on a cache miss.
        return (LiveData) new SettingsDetailsLiveData((SettingsRepository) this, forceRefresh);
    }

    @Override
    public final LiveData<DataWrapper<List<AcademicStatus>>> observeAcademicStatuses() {
        return (LiveData) new CategoriesLiveData.AcademicStatusesLiveData((SettingsRepository) this);
    }

    @Override
    public final LiveData<DataWrapper<List<AdviseeListResponse>>> observeAdvisees(boolean forceRefresh) {
        // The flag is forwarded as TagsLiveData's forceRefresh, which decides whether a cached
        // advisee list is still refetched.
        return (LiveData) new TagsLiveData((SettingsRepository) this, forceRefresh);
    }
}
