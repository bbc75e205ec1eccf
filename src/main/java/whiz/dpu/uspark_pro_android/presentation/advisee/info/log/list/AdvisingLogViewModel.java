/*
 * Holds the advising-log screen's data as LiveData and fetches and creates entries through a
 * DetailRepository assigned from outside. loadAdvisingLogs and createAdvisingLog each set a
 * loading flag in State and subscribe to the repository's LiveData. When the repository answers,
 * they clear the flag and route the wrapper's data to advisingLogs or createResult, or else to
 * error or errorCode. Both methods return without doing anything while repository is null, so the
 * owner must assign it before calling them.
 */
package whiz.dpu.uspark_pro_android.presentation.advisee.info.log.list;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModel;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import unnamed.AdvisingLog;
import unnamed.ApiError;
import unnamed.ApiErrorResponse;
import unnamed.DataWrapper;
import unnamed.DetailRepository;

public final class AdvisingLogViewModel extends ViewModel {
    /**
     * Assigned by the activity when it first obtains this view model; null until then.
     */
    DetailRepository repository;

    /**
     * Loading flags and the last load result, observed by the activity.
     */
    final State state;
    final MutableLiveData<List<AdvisingLog>> advisingLogs;
    final MutableLiveData<ApiErrorResponse> error;
    /**
     * Outcome of a create. The activity resets it to null before opening each add dialog.
     */
    final MutableLiveData<ApiError> createResult;
    /**
     * Status code of a failed create whose wrapper had no data, or null when the wrapper carried
     * no error either.
     */
    final MutableLiveData<Integer> errorCode;

    /**
     * forced is passed through to getAdvisingLogs; the activity uses true for user refresh and after
     * creates.
     */
    public final void loadAdvisingLogs(final long id, final boolean forced) {
        final DetailRepository repository = this.repository;
        if (repository == null) {
            return;
        }
        // Both values are set before subscribing, so the spinner shows immediately and no stale
        // result stays current.
        this.state.advisingLogLoading.setValue(true);
        this.state.viewRendering.setValue(null);
        // observeForever needs no lifecycle owner. The observer stays registered, and each later
        // emission of this LiveData runs the block again.
        repository.getAdvisingLogs(id, forced).observeForever(new Observer() {
            public final void onChanged(final Object o) {
                final DataWrapper wrapper = (DataWrapper)o;
                AdvisingLogViewModel.this.state.advisingLogLoading.setValue(false);
                AdvisingLogViewModel.this.state.viewRendering.setValue(wrapper);
                // A wrapper with non-null data goes to advisingLogs. Otherwise its error, possibly
                // null, goes to error, so a null wrapper posts null.
                final List list = (wrapper != null) ? (List)wrapper.data : null;
                if (list != null) {
                    AdvisingLogViewModel.this.advisingLogs.setValue(list);
                }
                else {
                    AdvisingLogViewModel.this.error.setValue((wrapper != null) ? wrapper.error : null);
                }
            }
        });
    }

    public final void createAdvisingLog(final long id, final String message) {
        Intrinsics.checkParameterIsNotNull(message, "message");
        final DetailRepository repository = this.repository;
        if (repository == null) {
            return;
        }
        // Keeps the activity's loading dialog visible until the repository answers.
        this.state.createAdvisingLogLoading.setValue(true);
        repository.sendMessage(id, message).observeForever(new Observer() {
            public final void onChanged(final Object o) {
                final DataWrapper wrapper = (DataWrapper)o;
                AdvisingLogViewModel.this.state.createAdvisingLogLoading.setValue(false);
                // Data is read as an ApiError, which carries both success and failure. Only when
                // it is absent does the status code of wrapper.error go to errorCode.
                final ApiError result = (wrapper != null) ? (ApiError)wrapper.data : null;
                if (result != null) {
                    AdvisingLogViewModel.this.createResult.setValue(result);
                    return;
                }
                final ApiErrorResponse errorResponse;
                final Integer code;
                if (wrapper != null && (errorResponse = wrapper.error) != null) {
                    code = errorResponse.statusCode;
                }
                else {
                    code = null;
                }
                AdvisingLogViewModel.this.errorCode.setValue(code);
            }
        });
    }

    public AdvisingLogViewModel() {
        // Each field gets its own MutableLiveData, and none holds a value yet.
        this.state = new State((MutableLiveData<Boolean>)new MutableLiveData(), (MutableLiveData<Boolean>)new MutableLiveData(), (MutableLiveData<DataWrapper<Object>>)new MutableLiveData());
        this.advisingLogs = (MutableLiveData<List<AdvisingLog>>)new MutableLiveData();
        this.error = (MutableLiveData<ApiErrorResponse>)new MutableLiveData();
        this.createResult = (MutableLiveData<ApiError>)new MutableLiveData();
        this.errorCode = (MutableLiveData<Integer>)new MutableLiveData();
    }

    /**
     * Groups the three UI LiveData fields. Equality and hashing compare the LiveData objects
     * themselves, not their current values.
     */
    public static final class State {
        final MutableLiveData<Boolean> advisingLogLoading;
        final MutableLiveData<Boolean> createAdvisingLogLoading;
        final MutableLiveData<DataWrapper<Object>> viewRendering;

        public State(final MutableLiveData<Boolean> advisingLogLoading, final MutableLiveData<Boolean> createAdvisingLogLoading, final MutableLiveData<DataWrapper<Object>> viewRendering) {
            Intrinsics.checkParameterIsNotNull(advisingLogLoading, "advisingLogLoading");
            Intrinsics.checkParameterIsNotNull(createAdvisingLogLoading, "createAdvisingLogLoading");
            Intrinsics.checkParameterIsNotNull(viewRendering, "viewRendering");
            this.advisingLogLoading = advisingLogLoading;
            this.createAdvisingLogLoading = createAdvisingLogLoading;
            this.viewRendering = viewRendering;
        }

        @Override
        public final boolean equals(final Object o) {
            if (this != o) {
                if (o instanceof State) {
                    final State state = (State)o;
                    if (Intrinsics.areEqual(this.advisingLogLoading, state.advisingLogLoading) && Intrinsics.areEqual(this.createAdvisingLogLoading, state.createAdvisingLogLoading) && Intrinsics.areEqual(this.viewRendering, state.viewRendering)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            final MutableLiveData<Boolean> advisingLogLoading = this.advisingLogLoading;
            int hashCode = 0;
            int advisingLogLoadingHash;
            if (advisingLogLoading != null) {
                advisingLogLoadingHash = advisingLogLoading.hashCode();
            }
            else {
                advisingLogLoadingHash = 0;
            }
            final MutableLiveData<Boolean> createAdvisingLogLoading = this.createAdvisingLogLoading;
            int createAdvisingLogLoadingHash;
            if (createAdvisingLogLoading != null) {
                createAdvisingLogLoadingHash = createAdvisingLogLoading.hashCode();
            }
            else {
                createAdvisingLogLoadingHash = 0;
            }
            final MutableLiveData<DataWrapper<Object>> viewRendering = this.viewRendering;
            if (viewRendering != null) {
                hashCode = viewRendering.hashCode();
            }
            // Combines the three hashes with multiplier 31; for example, hashes 1, 2 and 3 give (1
            // * 31 + 2) * 31 + 3 = 1026.
            return (advisingLogLoadingHash * 31 + createAdvisingLogLoadingHash) * 31 + hashCode;
        }

        @Override
        public final String toString() {
            return "State(advisingLogLoading=" + this.advisingLogLoading + ", createAdvisingLogLoading=" + this.createAdvisingLogLoading + ", viewRendering=" + this.viewRendering + ")";
        }
    }
}
