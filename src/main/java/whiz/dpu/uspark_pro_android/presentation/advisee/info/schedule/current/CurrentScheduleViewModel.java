/*
 * Loads one advisee's current-semester schedule from the repository and exposes the outcome as
 * LiveData. It publishes the schedule, its error, and a ScheduleState holding the loading flag and
 * the latest raw result for the last-updated text. Each load is answered by a
 * ScheduleLoadObserver, which fills these holders.
 */
package whiz.dpu.uspark_pro_android.presentation.advisee.info.schedule.current;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import kotlin.jvm.internal.Intrinsics;

import unnamed.DataWrapper;
import unnamed.DetailRepository;
import unnamed.EnrollmentSemester;
import unnamed.ApiErrorResponse;

public final class CurrentScheduleViewModel extends ViewModel {

    final MutableLiveData<ApiErrorResponse> scheduleError = new MutableLiveData();

    final MutableLiveData<EnrollmentSemester> schedule = new MutableLiveData();

    final ScheduleState state = new ScheduleState(new MutableLiveData(), new MutableLiveData());

    /**
     * Must be set before loadSchedule; CurrentScheduleActivity assigns it when it first creates
     * the model.
     */
    DetailRepository repository;

    public final void loadSchedule(long adviseeId, boolean refresh) {
        DetailRepository repository = this.repository;
        // With no repository nothing happens, and the loading flag is not raised.
        if (repository != null) {
            this.state.scheduleLoading.setValue(true);
            // Clearing the previous result first means the last-updated text is rebound with null
            // while the request runs.
            this.state.viewRendering.setValue(null);
            // refresh is passed straight to the repository; the activity uses false for the first
            // load and true for pull-to-refresh.
            repository.getCurrentSchedule(adviseeId, refresh).observeForever(new ScheduleLoadObserver(this, adviseeId, refresh));
        }
    }

    /**
     * The constructor rejects a null holder with an exception, so both fields are non-null once
     * built.
     */
    public static final class ScheduleState {

        final MutableLiveData<Boolean> scheduleLoading;

        final MutableLiveData<DataWrapper<Object>> viewRendering;

        public ScheduleState(MutableLiveData<Boolean> scheduleLoading, MutableLiveData<DataWrapper<Object>> viewRendering) {
            Intrinsics.checkParameterIsNotNull(scheduleLoading, "scheduleLoading");
            Intrinsics.checkParameterIsNotNull(viewRendering, "viewRendering");
            this.scheduleLoading = scheduleLoading;
            this.viewRendering = viewRendering;
        }

        @Override
        public final boolean equals(Object other) {
            if (this != other) {
                if (other instanceof ScheduleState) {
                    ScheduleState scheduleState = (ScheduleState) other;
                    if (Intrinsics.areEqual(this.scheduleLoading, scheduleState.scheduleLoading) && Intrinsics.areEqual(this.viewRendering, scheduleState.viewRendering)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Combines the two holder hashes as h1 * 31 + h2, with null counting as 0; hashes 4
            // and 5 give 4 * 31 + 5 = 129.
            int result;
            int i = 0;
            MutableLiveData liveData = this.scheduleLoading;
            if (liveData != null) {
                result = liveData.hashCode();
            } else {
                result = 0;
            }
            result *= 31;
            liveData = this.viewRendering;
            if (liveData != null) {
                i = liveData.hashCode();
            }
            return result + i;
        }

        @Override
        public final String toString() {
            return "State(scheduleLoading=" + this.scheduleLoading + ", viewRendering=" + this.viewRendering + ")";
        }
    }
}
