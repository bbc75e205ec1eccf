/*
 * Receives the advising-status result and moves it into the AdviseeMenuViewModel, clearing the
 * status loading flag first and then publishing either the status or the error.
 */
package whiz.dpu.uspark_pro_android.presentation.advisee.info.menu;

import android.arch.lifecycle.Observer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import unnamed.AdvisingStatus;
import unnamed.DataWrapper;

final class AdvisingStatusObserver implements Observer<DataWrapper<AdvisingStatus>> {
    final long adviseeId;
    final AdviseeMenuViewModel viewModel;

    @Override
    public final void onChanged(DataWrapper<AdvisingStatus> it) {
        AdvisingStatus advisingStatus;
        this.viewModel.state.advisingStatusLoading.setValue(false);
        AdvisingStatus data = it != null ? it.data : null;
        // A null wrapper or one without data counts as failure; the error is then posted even when
        // it is null, and advisingStatus is left unchanged.
        if (data != null) {
            advisingStatus = data;
        } else {
            new Function0() {
                @Override
                public final Object invoke() {
                    viewModel.advisingStatusError.setValue(it != null ? it.error : null);
                    return Unit.INSTANCE;
                }
            }.invoke();
            return;
        }
        this.viewModel.advisingStatus.setValue(advisingStatus);
    }

    AdvisingStatusObserver(AdviseeMenuViewModel viewModel, long adviseeId) {
        this.viewModel = viewModel;
        this.adviseeId = adviseeId;
    }
}
