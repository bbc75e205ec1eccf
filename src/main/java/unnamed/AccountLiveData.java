/*
 * Loads the account data for observers, cache first. The constructor reads the local cache and
 * emits any copy it finds at once. It then calls fetchClasses when forceRefresh is set or the
 * cache was empty. The response body is parsed with Gson into an Account, and a successful parse
 * is written back to the cache before it is emitted. A later AccountLiveData therefore starts from
 * the newest fetched copy. All of this runs in the constructor, so each instance performs one
 * load.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import io.reactivex.functions.Consumer;

import android.arch.lifecycle.LiveData;

import java.util.Date;

public final class AccountLiveData extends LiveData<DataWrapper<? extends Account>> {
    final PostRepository repository;
    /**
     * Forwarded unchanged into both the cache and the network wrapper. Together with the cache
     * lookup, it decides whether a request is made at all.
     */
    final boolean forceRefresh;

    AccountLiveData(PostRepository repository, boolean forceRefresh) {
        this.repository = repository;
        this.forceRefresh = forceRefresh;
        // Serve the cached value first, then hit the network if forced or nothing is cached
        Account cacheResponse = repository.localSource.getClasses();
        if (cacheResponse != null) {
            // The wrapper's time is taken at emission, not when the Account was cached.
            setValue(new DataWrapper(cacheResponse, null, null, new Date(), forceRefresh, DataSource.CACHE, 4));
        }
        if (forceRefresh || cacheResponse == null) {
            repository.remoteSource.fetchClasses()
                    .subscribe((Consumer<ApiResponse>) new Consumer() {
                        public final void accept(Object response) {
                            ApiResponse apiResponse = (ApiResponse) response;
                            Account result;
                            String body = apiResponse.body;
                            if (body != null) {
                                try {
                                    // A new Gson is built for every response. Dates are read as
                                    // year-month-day, a literal T, then 24-hour time to the
                                    // second, with no zone or fraction.
                                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new StringAdapterFactory()).setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create();
                                    result = (Account) gson.fromJson(body, Account.class);
                                } catch (Exception ex) {
                                    result = null;
                                }
                            } else {
                                result = null;
                            }
                            Account remoteResponse = result;
                            // Only a non-null parse is cached, so a failed or empty fetch leaves
                            // the earlier cached Account in place.
                            if (remoteResponse != null) {
                                repository.localSource.setClasses(remoteResponse);
                            }
                            // This is emitted even when the result is null, together with
                            // apiResponse.error. After a forced refresh it replaces the cached
                            // value already shown with the null one.
                            DataWrapper wrapper = new DataWrapper(remoteResponse, apiResponse.error, null, new Date(), forceRefresh, DataSource.NETWORK, 4);
                            setValue(wrapper);
                        }
                    }, new Consumer() {
                        public final void accept(Object err) {

                        }
                    });
        }


    }
}
