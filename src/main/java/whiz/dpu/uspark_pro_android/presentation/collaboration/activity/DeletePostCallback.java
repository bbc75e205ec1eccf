/*
 * Receives the repository's delete-post result for ClassActivityViewModel, lowers its delete
 * loading flag and publishes either the returned ApiError to deleteResult or the wrapper's error
 * to deleteError.
 */
package whiz.dpu.uspark_pro_android.presentation.collaboration.activity;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;

import unnamed.ApiError;
import unnamed.ApiErrorResponse;
import unnamed.DataWrapper;

public final class DeletePostCallback implements Observer {
    final ClassActivityViewModel viewModel;
    final long classId;

    public DeletePostCallback(ClassActivityViewModel classActivityViewModel, long classId) {
        this.viewModel = classActivityViewModel;
        this.classId = classId;
    }

    @Override
    public final void onChanged(Object obj) {
        DataWrapper dataWrapper = (DataWrapper) obj;
        // Lowered first on every emission, even a null wrapper.
        this.viewModel.state.deletePostLoading.setValue(false);
        // A null wrapper and null data both fall through to the error branch.
        ApiError apiError = dataWrapper != null ? (ApiError) dataWrapper.data : null;
        if (apiError != null) {
            this.viewModel.deleteResult.setValue(apiError);
            return;
        }
        // No result: publish the error (may be null) instead
        ClassActivityViewModel classActivityViewModel = this.viewModel;
        ApiErrorResponse classAttendanceInfo = dataWrapper != null ? dataWrapper.error : null;
        MutableLiveData liveData = classActivityViewModel.deleteError;
        liveData.setValue(classAttendanceInfo);
    }
}
