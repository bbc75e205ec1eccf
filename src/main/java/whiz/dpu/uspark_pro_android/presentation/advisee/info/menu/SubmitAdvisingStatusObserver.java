/*
 * Receives the result of an advising-status update and reports it to the AdviseeMenuViewModel,
 * clearing the submit loading flag first and then signalling success or failure.
 */
package whiz.dpu.uspark_pro_android.presentation.advisee.info.menu;

import android.arch.lifecycle.Observer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import unnamed.AdvisingStatus;
import unnamed.ApiError;
import unnamed.DataWrapper;

final class SubmitAdvisingStatusObserver implements Observer<DataWrapper<ApiError>> {
    final AdvisingStatus advisingStatus;
    final long adviseeId;
    final AdviseeMenuViewModel viewModel;

    @Override
    public final void onChanged(DataWrapper<ApiError> it) {
        this.viewModel.state.submitAdvisingStatusLoading.setValue(false);
        ApiError data = it != null ? it.data : null;
        // Success is judged only by a non-null payload; its contents are not read, and only true
        // is ever posted to submitSuccess.
        if (data != null) {
            this.viewModel.submitSuccess.setValue(true);
        } else {
            new Function0() {
                @Override
                public final Object invoke() {
                    // A null wrapper posts null to submitError.
                    viewModel.submitError.setValue(it != null ? it.error : null);
                    return Unit.INSTANCE;
                }
            }.invoke();
        }
    }

    SubmitAdvisingStatusObserver(AdviseeMenuViewModel viewModel, long adviseeId, AdvisingStatus advisingStatus) {
        this.viewModel = viewModel;
        this.adviseeId = adviseeId;
        this.advisingStatus = advisingStatus;
    }
}
