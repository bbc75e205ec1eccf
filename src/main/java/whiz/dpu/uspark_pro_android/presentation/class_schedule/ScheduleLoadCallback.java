/*
 * Observer for a schedule load result. It clears the loading flag and passes the whole wrapper to
 * viewRendering. It then publishes the semester to scheduleData if present, or passes the wrapper
 * to ScheduleLoadErrorPublisher.
 */
package whiz.dpu.uspark_pro_android.presentation.class_schedule;

import android.arch.lifecycle.Observer;

import unnamed.DataWrapper;
import unnamed.EnrollmentSemester;

final class ScheduleLoadCallback implements Observer {
    final ClassScheduleViewModel viewModel;

    @Override
    public final void onChanged(Object obj) {
        DataWrapper result = (DataWrapper) obj;
        this.viewModel.state.classScheduleLoading.setValue(false);

        // Every result, successful or not and including a null wrapper, reaches viewRendering
        // before the data is checked.
        this.viewModel.state.viewRendering.setValue(result);

        // A null wrapper is treated like missing data.
        EnrollmentSemester data = result != null ? (EnrollmentSemester) result.data : null;
        if (data != null) {
            this.viewModel.scheduleData.setValue(data);
        } else {
            // No data: publish the error response instead
            new ScheduleLoadErrorPublisher(this, result).invoke();
        }
    }

    ScheduleLoadCallback(ClassScheduleViewModel classScheduleViewModel) {
        this.viewModel = classScheduleViewModel;
    }
}
