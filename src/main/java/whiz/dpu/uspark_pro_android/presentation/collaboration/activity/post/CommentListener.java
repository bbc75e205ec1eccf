/*
 * Observes the comment list for one post, subscribed by PostDetailViewModel.loadComments. Each
 * emission turns commentLoading off, then stores a non-null list in comments or the wrapper's
 * error in commentError.
 */
package whiz.dpu.uspark_pro_android.presentation.collaboration.activity.post;

import android.arch.lifecycle.Observer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.List;

import unnamed.ClassPost;
import unnamed.DataWrapper;

public final class CommentListener implements Observer {
    final long postId;
    final PostDetailViewModel viewModel;

    public CommentListener(final PostDetailViewModel viewModel, final long postId) {
        this.viewModel = viewModel;
        this.postId = postId;
    }

    @Override
    public final void onChanged(final Object it) {
        final DataWrapper<List<ClassPost>> response = (DataWrapper)it;
        this.viewModel.state.commentLoading.setValue(false);
        final List postData = response != null ? response.data : null;

        // An empty list still counts as data and goes to comments. Only a null list or a null
        // wrapper is treated as an error, and a null wrapper yields a null error.
        if (postData != null) {
            this.viewModel.comments.setValue(postData);
        } else {
            (new Function0() {
                 @Override
                 public Object invoke() {
                    viewModel.commentError.setValue(response != null ? response.error : null);
                    return Unit.INSTANCE;
                }
            }).invoke();
        }

    }
}
