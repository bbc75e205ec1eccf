package whiz.dpu.uspark_pro_android.presentation.collaboration.attendance.check;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import unnamed.ApiErrorResponse;
import unnamed.DataWrapper;
import unnamed.Group;

/**
 * Handles a member load: clears memberLoading, then publishes the Group or the load error.
 */
final class LoadMembersObserver
        implements Observer {

    final AttendanceCheckingViewModel viewModel;
    final long classId;
    /**
     * Stored for every instance and never read in onChanged.
     */
    final boolean refresh;

    LoadMembersObserver(AttendanceCheckingViewModel paramAttendanceCheckingViewModel, long paramLong) {
        viewModel = paramAttendanceCheckingViewModel;
        classId = paramLong;
        // always created for a refreshing load
        this.refresh = true;
    }

    @Override
    public final void onChanged(Object o) {
        final DataWrapper paramDataWrapper = (DataWrapper) o;
        // Cleared first, so the loading indicator stops even when the result is null.
        viewModel.state.memberLoading.setValue(Boolean.valueOf(false));
        Group localGroup1 = null;

        if (paramDataWrapper != null) {
            localGroup1 = (Group) paramDataWrapper.data;
        }

        // A present Group wins, and loadApiError is not touched on success.
        if (localGroup1 != null) {
            viewModel.group.setValue(localGroup1);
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
                // Posts null when the wrapper or its error is null, so observers must allow null
                // values.
                localR.setValue(localApiErrorResponse);
                return Unit.INSTANCE;
            }
        }.invoke();
    }
}
