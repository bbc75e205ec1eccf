/*
 * Backs the attendance info screen. loadAttendance raises attendanceInfoLoading and subscribes a
 * LoadAttendanceObserver to the data source's list for the class. That observer later clears the
 * flag and posts either the member list or the error. The activity assigns itemDataSource when it
 * first reads this view model; while it is null, loadAttendance does nothing.
 */
package whiz.dpu.uspark_pro_android.presentation.collaboration.attendance.info;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModel;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import unnamed.ApiErrorResponse;
import unnamed.ItemDataSource;
import unnamed.Member;

public final class AttendanceInfoViewModel extends ViewModel {

    final State state = new State(new MutableLiveData<>());
    final MutableLiveData<List<Member>> members = new MutableLiveData<>();
    final MutableLiveData<ApiErrorResponse> error = new MutableLiveData<>();

    /**
     * Must be non-null for loadAttendance to have any effect.
     */
    ItemDataSource itemDataSource;

    public final void loadAttendance(long classId, boolean forceRefresh) {
        ItemDataSource dataSource = itemDataSource;
        if (dataSource != null) {
            state.attendanceInfoLoading.setValue(Boolean.TRUE);
            // forceRefresh goes to the data source as given: the activity passes false when it
            // opens and true on a pull.
            dataSource.observeItemList(classId, forceRefresh).observeForever(
                    (Observer)
                            new LoadAttendanceObserver(this, classId, forceRefresh));
            return;
        }
    }

    /**
     * Wraps the single loading flag; equality and hash compare the LiveData reference, not its
     * current value.
     */
    public static final class State {

        final MutableLiveData<Boolean> attendanceInfoLoading;

        public State(MutableLiveData<Boolean> attendanceInfoLoading) {
            Intrinsics.checkParameterIsNotNull(attendanceInfoLoading, "attendanceInfoLoading");
            this.attendanceInfoLoading = attendanceInfoLoading;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this != obj) {
                if ((obj instanceof State)) {
                    AttendanceInfoViewModel.State state = (AttendanceInfoViewModel.State) obj;
                    if (Intrinsics.areEqual(attendanceInfoLoading, state.attendanceInfoLoading)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            MutableLiveData loading = attendanceInfoLoading;
            int i;
            if (loading != null) {
                i = loading.hashCode();
            } else {
                i = 0;
            }
            return i;
        }

        @Override
        public final String toString() {
            return "State(attendanceInfoLoading=" + attendanceInfoLoading + ")";
        }
    }
}
