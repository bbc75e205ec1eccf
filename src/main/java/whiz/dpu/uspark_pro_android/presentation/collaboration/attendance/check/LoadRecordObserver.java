/*
 * Handles the result of the saved-session load started by load(classId, sessionId), with the same
 * steps as the new-check load. memberLoading is cleared, a non-null Group goes to group, and
 * otherwise the result's error, or null when there is no result, goes to loadApiError. Both loads
 * update the same fields, so the fields alone do not say which load produced a value.
 */
package whiz.dpu.uspark_pro_android.presentation.collaboration.attendance.check;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import unnamed.ApiErrorResponse;
import unnamed.DataWrapper;
import unnamed.Group;

final class LoadRecordObserver
        implements Observer {

    final AttendanceCheckingViewModel viewModel;
    final long classId;
    final long recordId;

    LoadRecordObserver(AttendanceCheckingViewModel viewModel, long classId, long recordId) {
        this.viewModel = viewModel;
        this.classId = classId;
        this.recordId = recordId;
    }

    @Override
    public final void onChanged(Object o) {
        final DataWrapper result = (DataWrapper) o;
        // Cleared before the result is checked, so a null result also ends loading.
        viewModel.state.memberLoading.setValue(false);
        Group group = null;

        if (result != null) {
            group = (Group) result.data;
        }

        if (group != null) {
            viewModel.group.setValue(group);
            return;
        }
        new Function0() {
            @Override
            public final Unit invoke() {
                MutableLiveData loadApiError = viewModel.loadApiError;
                ApiErrorResponse error = null;
                if (result != null) {
                    error = result.error;
                }
                loadApiError.setValue(error);
                return Unit.INSTANCE;
            }
        }.invoke();
    }
}
