/*
 * Loads the ClassMember data for one id, which PostRepository's observeMembers passes as a class
 * id. The constructor first emits any cached copy stored under that id. It then calls fetchMembers
 * when forceRefresh is set or the cache missed. A reply that parses with Gson is stored under the
 * same id before it is emitted, so later instances read it from the cache.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import io.reactivex.functions.Consumer;

import android.arch.lifecycle.LiveData;

import java.util.Date;

public final class PostLiveData extends LiveData<DataWrapper<? extends ClassMember>> {

    final PostRepository repository;

    final long id;
    final boolean forceRefresh;

    PostLiveData(PostRepository repository, long id, boolean forceRefresh) {
        this.repository = repository;
        this.id = id;
        this.forceRefresh = forceRefresh;
        // The cache is keyed by id, so a hit for one id says nothing about another.
        ClassMember cacheResponse = repository.localSource.getMember(this.id);
        if (cacheResponse != null) {
            // The emitted time is the moment of this call, not when the member data was cached.
            setValue(new DataWrapper(cacheResponse, null, null, new Date(), forceRefresh, DataSource.CACHE, 4));
        }
        // For example, forceRefresh false with a hit gives one cached value and no request.
        // ForceRefresh true with a hit gives the cached value now and a network value later.
        if (forceRefresh || cacheResponse == null) {
            repository.remoteSource.fetchMembers(this.id)
                    .subscribe((Consumer<ApiResponse>) new Consumer() {
                        public final void accept(Object response) {
                            ApiResponse apiResponse = (ApiResponse) response;
                            ClassMember result;
                            String body = apiResponse.body;
                            if (body != null) {
                                try {
                                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new StringAdapterFactory()).setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create();
                                    result = (ClassMember) gson.fromJson(body, ClassMember.class);
                                } catch (Exception ex) {
                                    result = null;
                                }
                            } else {
                                result = null;
                            }
                            ClassMember remoteResponse = result;
                            if (remoteResponse != null) {
                                // Stored under the id it was fetched for, which keeps the keys in
                                // line with getMember. A null parse leaves the old entry.
                                repository.localSource.setMember(id, remoteResponse);
                            }
                            // A failed fetch still emits, so a cached value shown earlier is
                            // followed by a null one carrying the error.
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
