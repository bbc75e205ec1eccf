/*
 * Receives one result of a current-semester request and publishes it on TodayViewModel: the class
 * schedule loading flag is cleared, then the semester goes to classSchedule or, when there is no
 * data, an error status code goes to classScheduleCount.
 */
package whiz.dpu.uspark_pro_android.presentation.today;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import unnamed.DataWrapper;
import unnamed.EnrollmentSemester;

final class ClassScheduleObserver implements Observer<DataWrapper<EnrollmentSemester>> {
    final TodayViewModel viewModel;
    final boolean refresh;

    ClassScheduleObserver(TodayViewModel viewModel, boolean refresh) {
        this.viewModel = viewModel;
        this.refresh = refresh;
    }

    @Override
    public final void onChanged(final DataWrapper<EnrollmentSemester> it) {
        viewModel.loadingState.classScheduleLoading.setValue(false);
        EnrollmentSemester enrollmentSemester = it != null ? it.data : null;
        if (enrollmentSemester != null) {
            viewModel.classSchedule.setValue(enrollmentSemester);
        } else {
            // The wrapper is built and invoked at once, so it runs like an inline block, and only
            // when the data is null.
            new Function0<Unit>() {
                @Override
                public final Unit invoke() {
                    MutableLiveData<Integer> mutableLiveData = viewModel.classScheduleCount;
                    DataWrapper dataWrapper = it;
                    // A null wrapper or a null error both store null; otherwise the numeric status
                    // code from the error is stored.
                    mutableLiveData.setValue((dataWrapper == null || dataWrapper.error == null) ? null : dataWrapper.error.statusCode);
                    return Unit.INSTANCE;
                }
            }.invoke();
        }
    }
}
