/*
 * Fetches the comments of one post by id and emits them as a list, without reading or writing the
 * local cache. The request starts in the constructor. Each response body is parsed by Gson into a
 * ClassPost array and copied into an ArrayList. The list is then wrapped with the response error,
 * tagged NETWORK, and given a flag that is fixed to true.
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

public final class CommentsLiveData extends LiveData<DataWrapper<? extends List<? extends ClassPost>>> {
    final PostRepository repository;

    /**
     * Passed to fetchComments. PostRepository fills it with the post id given to observeComments.
     */
    final long id;

    CommentsLiveData(PostRepository repository, long id) {
        this.repository = repository;
        this.id = id;
        repository.remoteSource.fetchComments(this.id)
                .subscribe((Consumer<ApiResponse>) new Consumer() {
                    public final void accept(Object response) {
                        ApiResponse apiResponse = (ApiResponse) response;
                        List result;
                        String body = apiResponse.body;
                        if (body != null) {
                            // Malformed JSON, or an empty body (which Gson reads as null and the
                            // check below refuses), leaves the list null.
                            try {
                                // The Gson setup here matches the other loaders:
                                // StringAdapterFactory is registered, and dates use the zone-less
                                // year-month-day T hour-minute-second pattern.
                                Gson gson = new GsonBuilder().registerTypeAdapterFactory(new StringAdapterFactory())
                                        .setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create();
                                ClassPost[] posts = gson.fromJson(body, ClassPost[].class);
                                Intrinsics.checkExpressionValueIsNotNull(posts, "GsonBuilder()\n        .r\u2026jects, classOf)\n        }");
                                // ArraysKt.asList only wraps the array. Copying it into an
                                // ArrayList gives observers a separate, resizable list that keeps
                                // the order the server sent.
                                result = new ArrayList<>((Collection) ArraysKt.asList(posts));
                            } catch (Exception ex) {
                                // Any exception from parsing or from the null check above is
                                // absorbed here, so the subscriber only ever sees a null list.
                                result = null;
                            }
                        } else {
                            result = null;
                        }
                        // A null body or a failed parse gives a null list together with the
                        // response error.
                        setValue(new DataWrapper(result, apiResponse.error, null, new Date(), true, DataSource.NETWORK, 4));

                    }
                }, new Consumer() {
                    public final void accept(Object err) {
                    }
                });
    }
}
