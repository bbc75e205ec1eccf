/*
 * Receives one schedule result and fills the CurrentScheduleViewModel. It clears the loading flag,
 * publishes the raw wrapper for the last-updated text, and then posts either the schedule or the
 * error.
 */
package whiz.dpu.uspark_pro_android.presentation.advisee.info.schedule.current;

import android.arch.lifecycle.Observer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import unnamed.DataWrapper;
import unnamed.EnrollmentSemester;

final class ScheduleLoadObserver implements Observer<DataWrapper<EnrollmentSemester>> {
    final long adviseeId;
    final boolean forceRefresh;
    final CurrentScheduleViewModel viewModel;

    @Override
    public final void onChanged(DataWrapper<EnrollmentSemester> it) {
        EnrollmentSemester enrollmentSemester;
        this.viewModel.state.scheduleLoading.setValue(false);
        // The whole wrapper is published before the data check, so the last-updated text is
        // rebound on failure as well as on success.
        this.viewModel.state.viewRendering.setValue((DataWrapper) it);
        EnrollmentSemester data = it != null ? it.data : null;
        // A null wrapper or missing data posts the error, or null, and leaves schedule unchanged.
        if (data != null) {
            enrollmentSemester = data;
        } else {
            new Function0() {
                @Override
                public final Object invoke() {
                    viewModel.scheduleError.setValue(it != null ? it.error : null);
                    return Unit.INSTANCE;
                }
            }.invoke();
            return;
        }
        this.viewModel.schedule.setValue(enrollmentSemester);
    }

    ScheduleLoadObserver(CurrentScheduleViewModel viewModel, long adviseeId, boolean forceRefresh) {
        this.viewModel = viewModel;
        this.adviseeId = adviseeId;
        this.forceRefresh = forceRefresh;
    }
}
