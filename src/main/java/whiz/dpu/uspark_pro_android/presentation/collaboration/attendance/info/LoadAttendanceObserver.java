package whiz.dpu.uspark_pro_android.presentation.collaboration.attendance.info;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.List;

import unnamed.ApiErrorResponse;
import unnamed.DataWrapper;

/**
 * Handles a loaded member list: clears the loading flag, then publishes the list or the error.
 */
final class LoadAttendanceObserver

        implements Observer {

    final AttendanceInfoViewModel viewModel;
    final long classId;
    /**
     * Stored only and never read in onChanged.
     */
    final boolean forceRefresh;

    LoadAttendanceObserver(AttendanceInfoViewModel paramAttendanceInfoViewModel, long paramLong, boolean paramBoolean) {
        viewModel = paramAttendanceInfoViewModel;
        classId = paramLong;
        forceRefresh = paramBoolean;
    }

    @Override
    public final void onChanged(Object o) {
        final DataWrapper paramDataWrapper = (DataWrapper) o;
        // Cleared first, so the swipe spinner stops on success, failure and a null wrapper alike.
        viewModel.state.attendanceInfoLoading.setValue(Boolean.valueOf(false));

        List localObject = null;
        if (paramDataWrapper != null) {
            localObject = (List) paramDataWrapper.data;
        }

        // An empty but non-null list still counts as success and clears the shown rows.
        if (localObject != null) {
            viewModel.members.setValue(localObject);
            return;
        }
        new Function0() {
            @Override
            public final Unit invoke() {
                MutableLiveData localR = viewModel.error;
                ApiErrorResponse localApiErrorResponse = null;
                if (paramDataWrapper != null) {
                    localApiErrorResponse = (ApiErrorResponse) paramDataWrapper.error;
                }
                // May post null when the wrapper or its error is null; the activity skips the
                // dialog then.
                localR.setValue(localApiErrorResponse);
                return Unit.INSTANCE;
            }
        }.invoke();
    }
}
