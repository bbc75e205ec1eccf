/*
 * Deletes one post on the server by id and wraps the outcome for observers. The request is sent
 * from the constructor.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import android.arch.lifecycle.LiveData;

import java.util.Date;

/**
 * Emits one value once deletePost responds; nothing is emitted on error and the cache is never
 * touched.
 */
public final class DeletePostLiveData extends LiveData<DataWrapper<? extends ApiError>> {

    final PostRepository repository;
    /**
     * Passed straight to deletePost. PostRepository fills it with the postId given to its
     * deletePost.
     */
    final long id;

    DeletePostLiveData(PostRepository repository, long id) {
        this.repository = repository;
        this.id = id;
        repository.remoteSource.deletePost(this.id)
                .subscribe((Consumer<ApiResponse>) new Consumer() {
                    public final void accept(Object response) {
                        ApiResponse apiResponse = (ApiResponse) response;
                        // Success means exactly status 200. A 204 reply, for example, gives a null
                        // value alongside the response's error.
                        DataWrapper wrapper = new DataWrapper(apiResponse.statusCode == 200 ? new ApiError(true, null, 2) : null,
                                apiResponse.error, null, new Date(), true, DataSource.NETWORK, 4);
                        setValue(wrapper);
                    }
                }, new Consumer() {
                    public final void accept(Object err) {
                    }
                });
    }
}
