package whiz.dpu.uspark_pro_android.presentation.collaboration.activity.post;

import unnamed.ApiError;
import unnamed.Callback0;
import unnamed.DataWrapper;
import unnamed.Observer;
import unnamed.Unit;

 /**
  * Handles the delete-post result and always ends the delete loading state first.
  */
 public final class PostDeleteListener<T> implements Observer {

     final long postId;
     final PostDetailViewModel viewModel;

    public PostDeleteListener( PostDetailViewModel viewModel, long postId) {
        this.viewModel = viewModel;
        this.postId = postId;
    }

    @Override
    public final void onChanged(final Object it) {
        final DataWrapper<ApiError> response = (DataWrapper)it;
        // Cleared before branching so the loading indicator stops on both success and failure,
        // including a null response.
        this.viewModel.state.deletePostLoading.setValue(false);
        final ApiError postData = response != null ? response.data : null;

        // Only a non-null data payload counts as success.
        if (postData != null) {
            this.viewModel.deletedPost.setValue(postData);
        } else {
            (new Callback0() {
                @Override
                public Object invoke() {
                    // Null is posted when the whole response was null.
                    viewModel.deletePostError.setValue(response != null ? response.error : null);
                    return Unit.INSTANCE;
                }
            }).invoke();
        }

    }
}
