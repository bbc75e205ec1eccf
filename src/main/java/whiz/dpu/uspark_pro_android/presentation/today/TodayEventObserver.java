/*
 * Receives one result of a today-items request and publishes it on TodayViewModel: the event
 * loading flag is cleared, then the calendar list goes to todayEvents or, when the data is null,
 * the error's status code goes to todayEventCount.
 */
package whiz.dpu.uspark_pro_android.presentation.today;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.List;

import unnamed.AcademicCalendar;
import unnamed.DataWrapper;

final class TodayEventObserver implements Observer<DataWrapper<List<AcademicCalendar>>> {
    final TodayViewModel viewModel;
    final boolean refresh;

    TodayEventObserver(TodayViewModel viewModel, boolean refresh) {
        this.viewModel = viewModel;
        this.refresh = refresh;
    }

    @Override
    public final void onChanged(final DataWrapper<List<AcademicCalendar>> it) {
        viewModel.loadingState.todayEventLoading.setValue(false);
        // An empty list is still non-null data, so it is published as events rather than taken as
        // an error.
        List academicCalendar = it != null ? (List) it.data : null;
        if (academicCalendar != null) {
            viewModel.todayEvents.setValue(academicCalendar);
        } else {
            new Function0<Unit>() {
                @Override
                public final Unit invoke() {
                    MutableLiveData<Integer> mutableLiveData = viewModel.todayEventCount;
                    DataWrapper dataWrapper = it;
                    // Stores null when the wrapper or its error is missing, otherwise the numeric
                    // status code.
                    mutableLiveData.setValue((dataWrapper == null || dataWrapper.error == null) ? null : dataWrapper.error.statusCode);
                    return Unit.INSTANCE;
                }
            }.invoke();
        }
    }
}
