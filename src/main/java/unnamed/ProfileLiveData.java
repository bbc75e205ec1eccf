/*
 * Loads the menu, cache first. If the cache holds a menu, it is emitted and no request is made.
 * Only on a cache miss does fetchMenu run, and its Gson-parsed reply is cached before being
 * emitted. As a result, a cached menu is never refreshed by this class.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import io.reactivex.functions.Consumer;

import android.arch.lifecycle.LiveData;

import java.util.Date;

public final class ProfileLiveData extends LiveData<DataWrapper<? extends MenuResponse>> {
    final ProfileRepository repository;
    /**
     * Always false and forwarded into both wrappers. This class offers no way to force a fetch.
     */
    final boolean forceRefresh;

    ProfileLiveData(ProfileRepository repository) {
        this.repository = repository;
        this.forceRefresh = false;
        MenuResponse cacheResponse = repository.localSource.getMenu();
        if (cacheResponse != null) {
            // The emitted time is the moment of this call, not when the menu was cached.
            setValue(new DataWrapper(cacheResponse, null, null, new Date(), false, DataSource.CACHE, 4));
        }
        // A cache hit ends the load here.
        if (cacheResponse == null) {
            repository.remoteSource.fetchMenu()
                    .subscribe((Consumer<ApiResponse>) new Consumer() {
                        public final void accept(Object response) {
                            ApiResponse apiResponse = (ApiResponse) response;
                            MenuResponse result;
                            String body = apiResponse.body;
                            if (body != null) {
                                try {
                                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new StringAdapterFactory()).setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create();
                                    result = (MenuResponse) gson.fromJson(body, MenuResponse.class);
                                } catch (Exception ex) {
                                    result = null;
                                }
                            } else {
                                result = null;
                            }
                            MenuResponse remoteResponse = result;
                            if (remoteResponse != null) {
                                // Caching a successful parse means the next ProfileLiveData finds
                                // a hit and skips the network.
                                repository.localSource.setMenu(remoteResponse);
                            }
                            // Because this branch runs only after a cache miss, a null result here
                            // is the first and only value observers get, together with the error.
                            DataWrapper wrapper = new DataWrapper(remoteResponse, apiResponse.error, null, new Date(), forceRefresh,  DataSource.NETWORK, 4);
                            setValue(wrapper);
                        }
                    }, new Consumer() {
                        public final void accept(Object err) {

                        }
                    });
        }
    }
}
