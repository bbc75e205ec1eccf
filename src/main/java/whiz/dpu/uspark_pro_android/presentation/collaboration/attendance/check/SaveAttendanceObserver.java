/*
 * Handles the outcome of save(classId, sessionId, members). saveAttendanceLoading is cleared
 * first. A non-null String in the result's data is then posted to saveError, and anything else
 * sends the result's error, or null for a null result, to saveApiError.
 */
package whiz.dpu.uspark_pro_android.presentation.collaboration.attendance.check;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.List;

import unnamed.ApiErrorResponse;
import unnamed.DataWrapper;

final class SaveAttendanceObserver

        implements Observer {

    final AttendanceCheckingViewModel viewModel;
    final long classId;
    final long recordId;
    final List items;

    SaveAttendanceObserver(AttendanceCheckingViewModel viewModel, long classId, long recordId, List items) {
        this.viewModel = viewModel;
        this.classId = classId;
        this.recordId = recordId;
        this.items = items;
    }

    @Override
    public final void onChanged(Object o) {
        final DataWrapper result = (DataWrapper) o;
        viewModel.state.saveAttendanceLoading.setValue(false);
        String message = null;

        if (result != null) {
            // If the result's data is not a String, this cast throws ClassCastException before any
            // LiveData is updated past the loading flag.
            message = (String) result.data;
        }
        if (message != null) {
            viewModel.saveError.setValue(message);
            return;
        }
        // Reached when the result is null or its data is null; the value posted is then the
        // wrapper's error, or null.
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
