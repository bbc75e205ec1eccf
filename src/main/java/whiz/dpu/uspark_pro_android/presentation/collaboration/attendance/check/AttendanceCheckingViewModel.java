/*
 * Holds the live state for taking or editing an attendance check, and starts the four data-source
 * requests behind it. Each public method sets its loading flag to true and subscribes a dedicated
 * observer to the LiveData that the data source returns. That observer later clears the flag and
 * posts the loaded group, the returned string or the API error into the fields here. The two loads
 * share memberLoading and the group/loadApiError pair, while the two saves share
 * saveAttendanceLoading and the saveError/saveApiError pair. Nothing runs while itemDataSource is
 * null.
 */
package whiz.dpu.uspark_pro_android.presentation.collaboration.attendance.check;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import unnamed.ApiErrorResponse;
import unnamed.Group;
import unnamed.ItemDataSource;
import unnamed.Member;

public final class AttendanceCheckingViewModel extends ViewModel {

    /**
     * Both loading flags start with no value, so an observer sees nothing until the first load or
     * save sets them.
     */
    final State state = new State(new MutableLiveData<>(), new MutableLiveData<>());
    final MutableLiveData<Group> group = new MutableLiveData<>();
    /**
     * Receives the error from either load; it is set to null when a load result is null or carries
     * neither a group nor an error.
     */
    final MutableLiveData<ApiErrorResponse> loadApiError = new MutableLiveData<>();
    /**
     * Gets the String data returned by either save, as posted by SaveMembersObserver or
     * SaveAttendanceObserver.
     */
    final MutableLiveData<String> saveError = new MutableLiveData<>();
    final MutableLiveData<ApiErrorResponse> saveApiError = new MutableLiveData<>();

    /**
     * Must be set before any load or save; the activity sets it when its view model is first used.
     */
    ItemDataSource itemDataSource;

    /** The class's members for a new check. */
    public final void loadMembers(long classId) {
        ItemDataSource dataSource = itemDataSource;
        // With no data source the call returns silently: no flag is raised and no observer is
        // registered.
        if (dataSource != null) {
            state.memberLoading.setValue(Boolean.TRUE);
            // observeForever binds the observer to no lifecycle, so the result is delivered even
            // while no screen is started.
            dataSource.observeItem(classId).observeForever(new LoadMembersObserver(this, classId));
        }
    }

    /** The members of a saved session. */
    public final void load(long classId, long sessionId) {
        ItemDataSource dataSource = itemDataSource;
        if (dataSource != null) {
            state.memberLoading.setValue(Boolean.TRUE);
            dataSource.observeItemInGroup(classId, sessionId).observeForever(new LoadRecordObserver(this, classId, sessionId));
        }
    }

    /** Saves a new check of the members. */
    public final void saveMembers(long classId, List<Member> members) {
        ItemDataSource dataSource = itemDataSource;
        if (dataSource != null) {
            state.saveAttendanceLoading.setValue(Boolean.TRUE);
            dataSource.sendItemBatch(classId, members).observeForever(new SaveMembersObserver(this, classId, members));
        }
    }

    /** Saves the members' statuses into a saved session. */
    public final void save(long classId, long sessionId, List<Member> members) {
        ItemDataSource dataSource = itemDataSource;
        if (dataSource != null) {
            state.saveAttendanceLoading.setValue(Boolean.TRUE);
            dataSource.sendItemUpdate(classId, sessionId, members).observeForever(new SaveAttendanceObserver(this, classId, sessionId, members));
        }
    }

    /**
     * Groups the two loading flags; equality, hash and text are built from the LiveData
     * references, not from the Boolean values they hold.
     */
    public static final class State {

        final MutableLiveData<Boolean> memberLoading;
        final MutableLiveData<Boolean> saveAttendanceLoading;

        public State(MutableLiveData<Boolean> memberLoading, MutableLiveData<Boolean> saveAttendanceLoading) {
            Intrinsics.checkParameterIsNotNull(memberLoading, "memberLoading");
            Intrinsics.checkParameterIsNotNull(saveAttendanceLoading, "saveAttendanceLoading");
            this.memberLoading = memberLoading;
            this.saveAttendanceLoading = saveAttendanceLoading;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this != obj) {
                if ((obj instanceof State)) {
                    AttendanceCheckingViewModel.State state = (AttendanceCheckingViewModel.State) obj;
                    if ((Intrinsics.areEqual(memberLoading, state.memberLoading)) && (Intrinsics.areEqual(saveAttendanceLoading, state.saveAttendanceLoading))) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            Object loading = memberLoading;
            int i = 0;
            int j;
            if (loading != null) {
                j = loading.hashCode();
            } else {
                j = 0;
            }
            loading = saveAttendanceLoading;
            if (loading != null) {
                i = loading.hashCode();
            }
            // Two-field hash: with field hashes 5 and 7 the result is 5 * 31 + 7 = 162.
            return (j * 31 + i);
        }

        @Override
        public final String toString() {
            return "State(memberLoading=" + memberLoading + ", saveAttendanceLoading=" + saveAttendanceLoading + ")";
        }
    }
}
