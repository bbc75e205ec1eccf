/*
 * Sends a new post to the class given by id, with its message and attachment files, and reports
 * the outcome as a wrapper. The progress callback is handed to createPost untouched, so upload
 * progress reaches the caller that way rather than through this LiveData. No cache is read or
 * changed.
 */
package unnamed;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function3;

import android.arch.lifecycle.LiveData;

import java.util.Date;
import java.util.List;

public final class CreatePostLiveData extends LiveData<DataWrapper<? extends ApiError>> {
    final PostRepository repository;
    final long id;
    final String message;
    final List attachments;
    /**
     * Kept raw here. PostRepository's signature types it as taking two Long values and a Fuel
     * Request.
     */
    final Function3 creatingPostProgressUpdated;

    CreatePostLiveData(PostRepository repository, long id, String message, List attachments, Function3 creatingPostProgressUpdated) {
        this.repository = repository;
        this.id = id;
        this.message = message;
        this.attachments = attachments;
        this.creatingPostProgressUpdated = creatingPostProgressUpdated;
        // The request starts as soon as the object is built, before any observer attaches.
        repository.remoteSource.createPost(this.id, this.message, this.attachments, this.creatingPostProgressUpdated)
                .subscribe((Consumer<ApiResponse>) new Consumer() {
            public final void accept(Object response) {
                ApiResponse apiResponse = (ApiResponse) response;

                // Only a 200 response yields a result; otherwise just the error is passed on
                DataWrapper wrapper = new DataWrapper(apiResponse.statusCode == 200 ? new ApiError(true, null, 2) : null,
                        apiResponse.error, null, new Date(), true, DataSource.NETWORK, 4);
                // A 201 reply counts as failure, because only exactly 200 is tested. It yields a
                // null value beside whatever error the response holds.
                setValue(wrapper);
            }
        }, new Consumer() {
            public final void accept(Object err) {
            }
        });
    }
}
