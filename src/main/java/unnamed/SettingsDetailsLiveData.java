/*
 * Loads the current EnrollmentSemester, cache first. The cached copy is emitted at once, and
 * fetchCurrentSemester runs when forceRefresh is set or nothing was cached. The times in both
 * wrappers come from the cache's getCurrentSemesterTime rather than from the current clock. In the
 * network path, that time is read after the new semester has been stored.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import io.reactivex.functions.Consumer;

import android.arch.lifecycle.LiveData;

public final class SettingsDetailsLiveData extends LiveData<DataWrapper<? extends EnrollmentSemester>> {
    final SettingsRepository repository;
    final boolean forceRefresh;

    SettingsDetailsLiveData(SettingsRepository repository, boolean forceRefresh) {
        this.repository = repository;
        this.forceRefresh = forceRefresh;
        EnrollmentSemester cacheResponse = repository.localSource.getCurrentSemester();
        if (cacheResponse != null) {
            // Unlike the class loaders, the time comes from the cache, so it reflects what the
            // cache reports for this semester rather than now.
            setValue(new DataWrapper(cacheResponse, null, null, repository.localSource.getCurrentSemesterTime(), forceRefresh, DataSource.CACHE, 4));
        }
        // For example, forceRefresh false with a cached semester gives one value and no request.
        // With no cached semester, the fetch runs whatever the flag says.
        if (forceRefresh || cacheResponse == null) {
            repository.remoteSource.fetchCurrentSemester()
                    .subscribe((Consumer<ApiResponse>) new Consumer() {
                        public final void accept(Object response) {
                            ApiResponse apiResponse = (ApiResponse) response;
                            EnrollmentSemester result;
                            String body = apiResponse.body;
                            if (body != null) {
                                try {
                                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new StringAdapterFactory())
                                            .setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create();
                                    result = (EnrollmentSemester) gson.fromJson(body, EnrollmentSemester.class);
                                } catch (Exception ex) {
                                    result = null;
                                }
                            } else {
                                result = null;
                            }
                            EnrollmentSemester remoteResponse = result;
                            if (remoteResponse != null) {
                                // This write happens before getCurrentSemesterTime is read below.
                                // Whatever time the cache keeps for the stored semester is
                                // therefore what the network wrapper reports.
                                repository.localSource.setCurrentSemester(remoteResponse);
                            }
                            // When parsing fails nothing is written, so the time read here is the
                            // cache's current one while the value is null.
                            DataWrapper wrapper = new DataWrapper(remoteResponse, apiResponse.error, null, repository.localSource.getCurrentSemesterTime(), forceRefresh, DataSource.NETWORK, 4);
                            setValue(wrapper);
                        }
                    }, new Consumer() {
                        public final void accept(Object err) {
                        }
                    });
        }
    }
}
