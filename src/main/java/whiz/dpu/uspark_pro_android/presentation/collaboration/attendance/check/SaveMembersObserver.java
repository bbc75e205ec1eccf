/*
 * Handles the outcome of saveMembers with the same steps as the session save. The save loading
 * flag is cleared, a String in the result's data goes to saveError, and otherwise the result's
 * error, or null, goes to saveApiError. Both saves share these fields, so an observer of saveError
 * sees values from either save.
 */
package whiz.dpu.uspark_pro_android.presentation.collaboration.attendance.check;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.List;

import unnamed.ApiErrorResponse;
import unnamed.DataWrapper;

final class SaveMembersObserver

        implements Observer {

    final AttendanceCheckingViewModel viewModel;
    final long classId;
    final List items;

    SaveMembersObserver(AttendanceCheckingViewModel viewModel, long classId, List items) {
        this.viewModel = viewModel;
        this.classId = classId;
        this.items = items;
    }

    @Override
    public final void onChanged(Object o) {
        final DataWrapper result = (DataWrapper) o;
        // Cleared before checking the result, so a null delivery also ends the save's loading
        // state.
        viewModel.state.saveAttendanceLoading.setValue(false);
        String message = null;

        if (result != null) {
            message = (String) result.data;
        }
        if (message != null) {
            viewModel.saveError.setValue(message);
            return;
        }
        new Function0() {
            @Override
            public final Unit invoke() {
                MutableLiveData saveApiError = viewModel.saveApiError;
                ApiErrorResponse error = null;
                if (result != null) {
                    error = result.error;
                }
                saveApiError.setValue(error);
                return Unit.INSTANCE;
            }
        }.invoke();
    }
}
