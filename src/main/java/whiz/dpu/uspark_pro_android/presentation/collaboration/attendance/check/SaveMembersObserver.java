package whiz.dpu.uspark_pro_android.presentation.collaboration.attendance.check;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.List;

import unnamed.ApiErrorResponse;
import unnamed.DataWrapper;

/**
 * Same handling as SaveAttendanceObserver but without a record id; any String data is sent to
 * saveError.
 */
final class SaveMembersObserver

        implements Observer {

    final AttendanceCheckingViewModel viewModel;
    final long classId;
    final List items;

    SaveMembersObserver(AttendanceCheckingViewModel paramAttendanceCheckingViewModel, long paramLong, List paramList) {
        viewModel = paramAttendanceCheckingViewModel;
        classId = paramLong;
        items = paramList;
    }

    @Override
    public final void onChanged(Object o) {
        final DataWrapper paramDataWrapper = (DataWrapper) o;
        // Clears the same saveAttendanceLoading flag as the attendance save, so both save paths
        // share one spinner.
        viewModel.state.saveAttendanceLoading.setValue(Boolean.valueOf(false));
        String str1 = null;

        if (paramDataWrapper != null) {
            str1 = (String) paramDataWrapper.data;
        }
        // Data here is read as a String message, not a Group, and goes to saveError as it is.
        if (str1 != null) {
            viewModel.saveError.setValue(str1);
            return;
        }
        new Function0() {
            @Override
            public final Unit invoke() {
                MutableLiveData localR = viewModel.saveApiError;
                ApiErrorResponse localApiErrorResponse = null;
                if (paramDataWrapper != null) {
                    localApiErrorResponse = (ApiErrorResponse) paramDataWrapper.error;
                }
                // The value may be null when the wrapper or its error is null.
                localR.setValue(localApiErrorResponse);
                return Unit.INSTANCE;
            }
        }.invoke();
    }
}
