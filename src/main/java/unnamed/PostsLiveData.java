/*
 * Loads the post list of one class. The constructor emits the cached list for that id if there is
 * one, and then calls fetchPosts every time. The reply is parsed by Gson into a ClassPost array
 * and copied into an ArrayList. A non-null list replaces the cached one for the same id before it
 * is emitted. Observers can therefore see a cached list followed by a fresh network list.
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
import java.util.Date;
import java.util.List;

public final class PostsLiveData extends LiveData<DataWrapper<? extends List<? extends ClassPost>>> {
    final PostRepository repository;
    final long id;
    /**
     * Fixed to true and only copied into the wrappers. Unlike forceRefresh in the other loaders,
     * it never decides whether a fetch happens.
     */
    final boolean networkPreferred;

    PostsLiveData(PostRepository repository, long id) {
        this.repository = repository;
        this.id = id;
        this.networkPreferred = true;
        // The cache is looked up by class id. A miss simply skips the first emission.
        List cacheResponse = repository.localSource.getPosts(this.id);
        if (cacheResponse != null) {
            // The time is taken now, not from when the list was cached.
            setValue(new DataWrapper(cacheResponse, null, null, new Date(), true, DataSource.CACHE, 4));
        }

        // Always refreshes from the network, even when a cached list exists
        repository.remoteSource.fetchPosts(this.id)
                .subscribe((Consumer<ApiResponse>) new Consumer() {
                    public final void accept(Object response) {
                        ApiResponse apiResponse = (ApiResponse) response;
                        List result;
                        String body = apiResponse.body;
                        if (body != null) {
                            // As in the single-object loaders, a body that is not a post array
                            // leaves the list null.
                            try {
                                Gson gson = new GsonBuilder().registerTypeAdapterFactory(new StringAdapterFactory())
                                        .setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create();
                                ClassPost[] posts = gson.fromJson(body, ClassPost[].class);
                                Intrinsics.checkExpressionValueIsNotNull(posts, "GsonBuilder()\n        .r\u2026jects, classOf)\n        }");
                                // ArraysKt.asList only wraps the array. The ArrayList copy is what
                                // gets cached and emitted, in server order.
                                result = new ArrayList<>((Collection) ArraysKt.asList(posts));
                            } catch (Exception ex) {
                                result = null;
                            }
                        } else {
                            result = null;
                        }
                        List remoteResponse = result;
                        if (remoteResponse != null) {
                            // The fetched list is written under the same class id. A failed or
                            // empty parse leaves the previously cached list untouched.
                            repository.localSource.setPosts(id, remoteResponse);
                        }
                        // A null result is still emitted with the error, so after a cached list
                        // observers can receive a null one.
                        DataWrapper wrapper = new DataWrapper(remoteResponse, apiResponse.error, null, new Date(), networkPreferred, DataSource.NETWORK, 4);
                        setValue(wrapper);
                    }
                }, new Consumer() {
                    public final void accept(Object err) {
                    }
                });

    }
}
