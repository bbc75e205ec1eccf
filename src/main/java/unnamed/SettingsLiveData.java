/*
 * Loads the Instructor profile. The constructor emits any cached copy with the cache's stored
 * profile time, then always calls fetchProfile. A parsed reply is stored in the cache before the
 * profile time is read for the network wrapper. Observers can therefore get a cached value
 * followed by a network value, or only the network value.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import io.reactivex.functions.Consumer;

import android.arch.lifecycle.LiveData;

public final class SettingsLiveData extends LiveData<DataWrapper<? extends Instructor>> {
    final SettingsRepository repository;
    /**
     * Fixed to true. It is passed as a literal true in the cache wrapper and boxed with
     * Boolean.valueOf in the network wrapper.
     */
    final boolean forceRefresh;

    SettingsLiveData(SettingsRepository repository) {
        this.repository = repository;
        this.forceRefresh = true;
        Instructor cacheResponse = repository.localSource.getInstructor();
        if (cacheResponse != null) {
            // The time comes from getInstructorProfileTime, not the current clock.
            setValue(new DataWrapper(cacheResponse, null, null, repository.localSource.getInstructorProfileTime(), true, DataSource.CACHE, 4));
        }

        // The fetch is unconditional, so a cached profile is still refreshed on every
        // construction.
        repository.remoteSource.fetchProfile()
                .subscribe((Consumer<ApiResponse>) new Consumer() {
                    public final void accept(Object response) {
                        ApiResponse apiResponse = (ApiResponse) response;
                        Instructor result;
                        String body = apiResponse.body;
                        if (body != null) {
                            try {
                                Gson gson = new GsonBuilder().registerTypeAdapterFactory(new StringAdapterFactory())
                                        .setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create();
                                result = (Instructor) gson.fromJson(body, Instructor.class);
                            } catch (Exception ex) {
                                result = null;
                            }
                        } else {
                            result = null;
                        }
                        Instructor remoteResponse = result;
                        if (remoteResponse != null) {
                            // Only a non-null parse is stored, so a failed fetch keeps the older
                            // cached profile.
                            repository.localSource.setInstructor(remoteResponse);
                        }
                        // getInstructorProfileTime is read after any write above. A null result is
                        // still emitted with the response error.
                        DataWrapper wrapper = new DataWrapper(remoteResponse, apiResponse.error, null, repository.localSource.getInstructorProfileTime(), Boolean.valueOf(forceRefresh), DataSource.NETWORK, 4);
                        setValue(wrapper);
                    }
                }, new Consumer() {
                    public final void accept(Object err) {
                    }
                });
    }
}
