/*
 * Observes the outcome of PostDetailViewModel.deletePost for one post. It turns deletePostLoading
 * off on every emission, then stores the returned data in deletedPost or the error in
 * deletePostError.
 */
package whiz.dpu.uspark_pro_android.presentation.collaboration.activity.post;

import android.arch.lifecycle.Observer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import unnamed.ApiError;
import unnamed.DataWrapper;

 public final class PostDeleteListener implements Observer {

     final long postId;
     final PostDetailViewModel viewModel;

    public PostDeleteListener( PostDetailViewModel viewModel, long postId) {
        this.viewModel = viewModel;
        this.postId = postId;
    }

    @Override
    public final void onChanged(final Object it) {
        final DataWrapper<ApiError> response = (DataWrapper)it;
        this.viewModel.state.deletePostLoading.setValue(false);
        final ApiError postData = response != null ? response.data : null;

        // Observers of deletedPost see only results that carry data, while a missing wrapper
        // reaches deletePostError as null.
        if (postData != null) {
            this.viewModel.deletedPost.setValue(postData);
        } else {
            (new Function0() {
                @Override
                public Object invoke() {
                    viewModel.deletePostError.setValue(response != null ? response.error : null);
                    return Unit.INSTANCE;
                }
            }).invoke();
        }

    }
}
