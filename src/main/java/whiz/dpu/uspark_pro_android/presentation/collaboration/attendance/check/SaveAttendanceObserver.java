package whiz.dpu.uspark_pro_android.presentation.collaboration.attendance.check;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.List;

import unnamed.ApiErrorResponse;
import unnamed.DataWrapper;

/**
 * Handles the result of saving attendance for one record: clears the save spinner, then reports
 * either a String message or the API error.
 */
final class SaveAttendanceObserver

        implements Observer {

    final AttendanceCheckingViewModel viewModel;
    final long classId;
    final long recordId;
    /**
     * The constructor stores classId, recordId and items, but onChanged never reads them.
     */
    final List items;

    SaveAttendanceObserver(AttendanceCheckingViewModel paramAttendanceCheckingViewModel, long paramLong1, long paramLong2, List paramList) {
        viewModel = paramAttendanceCheckingViewModel;
        classId = paramLong1;
        recordId = paramLong2;
        items = paramList;
    }

    @Override
    public final void onChanged(Object o) {
        final DataWrapper paramDataWrapper = (DataWrapper) o;
        // The spinner is cleared before the result is inspected, so it stops on every outcome,
        // including a null wrapper.
        viewModel.state.saveAttendanceLoading.setValue(Boolean.valueOf(false));
        String str1 = null;

        if (paramDataWrapper != null) {
            str1 = (String) paramDataWrapper.data;
        }
        // A non-null String in data goes to saveError and stops there; saveApiError is only set
        // when data is absent.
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
                // A null wrapper or null error still posts null, so observers of saveApiError must
                // handle null values.
                localR.setValue(localApiErrorResponse);
                return Unit.INSTANCE;
            }
        }.invoke();
    }
}
