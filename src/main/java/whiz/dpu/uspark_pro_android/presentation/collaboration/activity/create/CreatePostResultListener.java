/*
 * Observes the result of a post-creation request and routes it into CreatePostViewModel. A wrapper
 * carrying data publishes that data to createdPost. A null wrapper, or one without data, publishes
 * the wrapper's error, or null, to errorMessage.
 */
package whiz.dpu.uspark_pro_android.presentation.collaboration.activity.create;

import android.arch.lifecycle.Observer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import java.util.List;

import unnamed.ApiError;
import unnamed.DataWrapper;

final class CreatePostResultListener implements Observer {

    final long id;
    final String content;
    final List attachments;
    final CreatePostViewModel viewModel;
    final Function2 onProgress;

    CreatePostResultListener(final CreatePostViewModel viewModel, final long id, final String content, final List attachments, final Function2 onProgress) {
        this.viewModel = viewModel;
        this.id = id;
        this.content = content;
        this.attachments = attachments;
        this.onProgress = onProgress;
    }

    @Override
    public final void onChanged(final Object it) {
        final DataWrapper<ApiError> response = (DataWrapper)it;
        final ApiError postData = response != null ? response.data : null;

        // Exactly one of the two LiveData fields is set per emitted value, and setValue must run
        // on the main thread as LiveData requires.
        if (postData != null) {
            this.viewModel.createdPost.setValue(postData);
        } else {
            (new Function0() {
                @Override
                public Object invoke() {
                    // When the wrapper itself is null, errorMessage receives null, so its
                    // observers must handle a null error.
                    viewModel.errorMessage.setValue(response != null ? response.error : null);
                    return Unit.INSTANCE;
                }
            }).invoke();
        }

    }
}
