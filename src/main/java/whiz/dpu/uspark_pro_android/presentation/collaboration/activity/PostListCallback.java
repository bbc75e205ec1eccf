/*
 * Observer that ClassActivityViewModel.loadPosts attaches forever to the repository's post stream,
 * so it handles every emission, not only the first. Each emission lowers the post loading flag,
 * then publishes the list to posts or, when there is no list, the wrapper's error to postError.
 */
package whiz.dpu.uspark_pro_android.presentation.collaboration.activity;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;

import java.util.List;

import unnamed.ApiErrorResponse;
import unnamed.DataWrapper;

final class PostListCallback implements Observer {
    final ClassActivityViewModel viewModel;
    final long classId;
    final boolean refresh;

    PostListCallback(ClassActivityViewModel classActivityViewModel, long classId) {
        this.viewModel = classActivityViewModel;
        this.classId = classId;
        this.refresh = true;
    }

    @Override
    public final void onChanged(Object obj) {
        DataWrapper dataWrapper = (DataWrapper) obj;
        // Lowered on every emission before any branch, including a null wrapper.
        this.viewModel.state.postLoading.setValue(false);
        // An empty list is still non-null, so it goes to posts and not to the error path.
        List list = dataWrapper != null ? (List) dataWrapper.data : null;
        if (list != null) {
            this.viewModel.posts.setValue(list);
            return;
        }
        // No posts: publish the error (may be null) instead
        ClassActivityViewModel classActivityViewModel = this.viewModel;
        ApiErrorResponse classAttendanceInfo = dataWrapper != null ? dataWrapper.error : null;
        MutableLiveData liveData = classActivityViewModel.postError;
        liveData.setValue(classAttendanceInfo);
    }
}
