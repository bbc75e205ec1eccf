/*
 * Loads the current semester's schedule through a SettingsDataSource and exposes it as LiveData.
 * state carries the loading flag and the raw result wrapper, scheduleData the semester on success,
 * and detailData the error response otherwise. loadSchedule resets state and then attaches a new
 * ScheduleLoadCallback with observeForever to the repository's LiveData. That callback fills all
 * of these fields.
 */
package whiz.dpu.uspark_pro_android.presentation.class_schedule;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import kotlin.jvm.internal.Intrinsics;

import unnamed.ApiErrorResponse;
import unnamed.DataWrapper;
import unnamed.EnrollmentSemester;
import unnamed.SettingsDataSource;

public final class ClassScheduleViewModel extends ViewModel {
    final ClassScheduleState state = new ClassScheduleState(new MutableLiveData<>(), new MutableLiveData<>());
    /**
     * Receives the semester only when a result carries data; ScheduleRenderCallback draws from it.
     */
    final MutableLiveData<EnrollmentSemester> scheduleData = new MutableLiveData<>();
    /**
     * Receives the error response, or null, when a result carries no data.
     */
    final MutableLiveData<ApiErrorResponse> detailData = new MutableLiveData<>();
    /**
     * Assigned by the activity's lazy initializer; while it is null, loadSchedule only sets the
     * loading flag and clears viewRendering.
     */
    SettingsDataSource repository;

    public ClassScheduleViewModel() {
    }

    public final void loadSchedule(boolean force) {
        // Set before the repository call because observeForever can deliver a stored value at
        // once, and the callback's false has to land after this true.
        this.state.classScheduleLoading.setValue(true);
        // Cleared so the update text is rebound with null until the new result arrives.
        this.state.viewRendering.setValue(null);
        SettingsDataSource repository = this.repository;
        if (repository != null) {
            // Each load, forced or not, adds its own new observer to the LiveData the repository
            // returns.
            repository.observeCurrentSemester(force).observeForever(new ScheduleLoadCallback(this));
        }
    }

    /**
     * Pairs the raw-result LiveData with the loading flag; equality and hashing compare the
     * LiveData objects, not their values.
     */
    public static final class ClassScheduleState {
        final MutableLiveData<DataWrapper<Object>> viewRendering;
        final MutableLiveData<Boolean> classScheduleLoading;

        public ClassScheduleState(MutableLiveData<DataWrapper<Object>> viewRendering, MutableLiveData<Boolean> classScheduleLoading) {
            Intrinsics.checkParameterIsNotNull(viewRendering, "viewRendering");
            Intrinsics.checkParameterIsNotNull(classScheduleLoading, "classScheduleLoading");
            this.viewRendering = viewRendering;
            this.classScheduleLoading = classScheduleLoading;
        }

        @Override
        public final boolean equals(Object other) {
            if (this != other) {
                if (other instanceof ClassScheduleState) {
                    ClassScheduleState state = (ClassScheduleState) other;
                    if (Intrinsics.areEqual(this.viewRendering, state.viewRendering)) {
                        if (Intrinsics.areEqual(this.classScheduleLoading, state.classScheduleLoading)) {
                            return true;
                        }
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            MutableLiveData<DataWrapper<Object>> loadMutableLiveData = this.viewRendering;
            // Hash is the first field's hash times 31 plus the second's, with 0 for a null field.
            int hash = (loadMutableLiveData != null ? loadMutableLiveData.hashCode() : 0) * 31;
            MutableLiveData<Boolean> loadingLive = this.classScheduleLoading;
            return hash + (loadingLive != null ? loadingLive.hashCode() : 0);
        }

        @Override
        public final String toString() {
            return "State(viewRendering=" + this.viewRendering + ", classScheduleLoading=" + this.classScheduleLoading + ")";
        }
    }
}
