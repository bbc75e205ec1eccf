package whiz.dpu.uspark_pro_android.presentation.collaboration.attendance.check;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import unnamed.ApiErrorResponse;
import unnamed.DataWrapper;
import unnamed.Group;

/**
 * Same flow as LoadMembersObserver, except a record load fills the same group and loadApiError
 * holders.
 */
final class LoadRecordObserver
        implements Observer {

    final AttendanceCheckingViewModel viewModel;
    final long classId;
    final long recordId;

    LoadRecordObserver(AttendanceCheckingViewModel paramAttendanceCheckingViewModel, long paramLong1, long paramLong2) {
        viewModel = paramAttendanceCheckingViewModel;
        classId = paramLong1;
        recordId = paramLong2;
    }

    @Override
    public final void onChanged(Object o) {
        final DataWrapper paramDataWrapper = (DataWrapper) o;
        // Shares memberLoading with member loads, so whichever request finishes first clears the
        // indicator.
        viewModel.state.memberLoading.setValue(Boolean.valueOf(false));
        Group groupe = null;

        if (paramDataWrapper != null) {
            groupe = (Group) paramDataWrapper.data;
        }

        if (groupe != null) {
            // Replaces any Group already published by a member load.
            viewModel.group.setValue(groupe);
            return;
        }
        new Function0() {
            @Override
            public final Unit invoke() {
                MutableLiveData localR = viewModel.loadApiError;
                ApiErrorResponse localApiErrorResponse = null;
                if (paramDataWrapper != null) {
                    localApiErrorResponse = (ApiErrorResponse) paramDataWrapper.error;
                }
                localR.setValue(localApiErrorResponse);
                return Unit.INSTANCE;
            }
        }.invoke();
    }
}
