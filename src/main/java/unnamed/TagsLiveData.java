/*
 * Loads the advisee list, cache first. The constructor emits the cached list with the cache's
 * getAdviseesTime, and calls fetchAdvisees when forceRefresh is set or nothing was cached. The
 * reply is parsed by Gson into an AdviseeListResponse array, copied into an ArrayList and, if
 * non-null, stored in the cache. The network wrapper then reads getAdviseesTime after that write,
 * so its time reflects the cache's state after the fetch.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import io.reactivex.functions.Consumer;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

import android.arch.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class TagsLiveData extends LiveData<DataWrapper<? extends List<? extends AdviseeListResponse>>> {
    final SettingsRepository repository;
    /**
     * Forwarded into both wrappers. Along with the cache lookup, it decides whether a request is
     * made.
     */
    final boolean forceRefresh;

    TagsLiveData(SettingsRepository repository, boolean forceRefresh) {
        this.repository = repository;
        this.forceRefresh = forceRefresh;
        // Unlike the posts cache, this one takes no key, so there is a single advisee list.
        List cacheResponse = repository.localSource.getAdvisees();
        if (cacheResponse != null) {
            // The time comes from the cache's getAdviseesTime, not the current clock.
            setValue(new DataWrapper(cacheResponse, null, null, repository.localSource.getAdviseesTime(), forceRefresh, DataSource.CACHE, 4));
        }
        // For example, forceRefresh false with a cached list gives one value and no request. True
        // gives the cached list now and a network value later.
        if (forceRefresh || cacheResponse == null) {
            repository.remoteSource.fetchAdvisees()
                    .subscribe((Consumer<ApiResponse>) new Consumer() {
                        public final void accept(Object response) {
                            ApiResponse apiResponse = (ApiResponse) response;
                            List result;
                            String body = apiResponse.body;
                            if (body != null) {
                                // As in the single-object loaders, a body that is not an advisee
                                // array leaves the list null.
                                try {
                                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new StringAdapterFactory())
                                            .setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create();
                                    AdviseeListResponse[] advisees = gson.fromJson(body, AdviseeListResponse[].class);
                                    Intrinsics.checkExpressionValueIsNotNull(advisees, "GsonBuilder()\n        .r\u2026jects, classOf)\n        }");
                                    // ArraysKt.asList only wraps the array. The ArrayList copy is
                                    // what gets cached and emitted, in server order.
                                    result = new ArrayList<>((Collection) ArraysKt.asList(advisees));
                                } catch (Exception ex) {
                                    result = null;
                                }
                            } else {
                                result = null;
                            }
                            List remoteResponse = result;
                            if (remoteResponse != null) {
                                // A null or failed parse skips this write, leaving the old list
                                // and its time in the cache.
                                repository.localSource.setAdvisees(remoteResponse);
                            }
                            // On failure the value is null, but the time read is the cache's, so
                            // it still belongs to the older cached list.
                            setValue(new DataWrapper(remoteResponse, apiResponse.error, null, repository.localSource.getAdviseesTime(), forceRefresh, DataSource.NETWORK, 4));
                        }
                    }, new Consumer() {
                        public final void accept(Object err) {
                        }
                    });
        }
    }
}
