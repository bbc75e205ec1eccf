/*
 * Delivers the attendance list load started by loadAttendance. The loading flag is cleared first.
 * A non-null List in the result's data then becomes the view model's members, and otherwise the
 * result's error, or null when the result is null, is posted to error.
 */
package whiz.dpu.uspark_pro_android.presentation.collaboration.attendance.info;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.List;

import unnamed.ApiErrorResponse;
import unnamed.DataWrapper;

final class LoadAttendanceObserver

        implements Observer {

    final AttendanceInfoViewModel viewModel;
    final long classId;
    final boolean forceRefresh;

    LoadAttendanceObserver(AttendanceInfoViewModel viewModel, long classId, boolean forceRefresh) {
        this.viewModel = viewModel;
        this.classId = classId;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public final void onChanged(Object o) {
        final DataWrapper result = (DataWrapper) o;
        // Clearing first means the activity's refresh indicator stops whether or not the load
        // succeeded.
        viewModel.state.attendanceInfoLoading.setValue(false);

        List members = null;
        if (result != null) {
            members = (List) result.data;
        }

        if (members != null) {
            viewModel.members.setValue(members);
            return;
        }
        new Function0() {
            @Override
            public final Unit invoke() {
                MutableLiveData errorData = viewModel.error;
                ApiErrorResponse error = null;
                if (result != null) {
                    error = result.error;
                }
                errorData.setValue(error);
                return Unit.INSTANCE;
            }
        }.invoke();
    }
}
