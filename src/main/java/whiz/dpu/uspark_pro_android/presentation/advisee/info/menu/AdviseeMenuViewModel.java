/*
 * Holds the LiveData state for an advisee menu screen and starts three repository requests: the
 * menu, one advisee's advising status, and an update of that status. Each request sets its own
 * loading flag in the shared MenuState to true and then subscribes a dedicated observer with
 * observeForever. That observer clears the flag and publishes either the payload or the error to
 * the matching LiveData pair. The repository must be assigned before any load method is called,
 * because each method does nothing, not even raise its loading flag, while it is null.
 */
package whiz.dpu.uspark_pro_android.presentation.advisee.info.menu;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import kotlin.jvm.internal.Intrinsics;

import unnamed.AdvisingStatus;
import unnamed.ApiErrorResponse;
import unnamed.MenuResponse;
import unnamed.DetailRepository;

public final class AdviseeMenuViewModel extends ViewModel {

    /**
     * Three separate loading flags let a menu load, a status load and a submit each show progress
     * on their own; all hold no value until a load begins.
     */
    final MenuState state = new MenuState(new MutableLiveData(), new MutableLiveData(), new MutableLiveData());

    final MutableLiveData<MenuResponse> menu = new MutableLiveData<>();

    final MutableLiveData<ApiErrorResponse> menuError = new MutableLiveData<>();

    final MutableLiveData<AdvisingStatus> advisingStatus = new MutableLiveData<>();

    final MutableLiveData<ApiErrorResponse> advisingStatusError = new MutableLiveData<>();

    /**
     * Set to true by SubmitAdvisingStatusObserver when the update returns a payload; nothing here
     * sets it back to false.
     */
    final MutableLiveData<Boolean> submitSuccess = new MutableLiveData<>();

    final MutableLiveData<ApiErrorResponse> submitError = new MutableLiveData<>();

    /**
     * Assigned from outside after construction; while it is null, every load call below is
     * skipped.
     */
    DetailRepository repository;

    public final void loadMenu() {
        DetailRepository repository = this.repository;
        if (repository != null) {
            state.menuLoading.setValue(true);
            repository.getInfo().observeForever(new MenuObserver(this));
        }
    }

    /**
     * Loads the advising status; the screen loads the menu once the status has arrived.
     */
    public final void loadMenuAndAdvisingStatus(long adviseeId) {
        DetailRepository repository = this.repository;
        if (repository != null) {
            state.advisingStatusLoading.setValue(true);
            // The observer publishes the result to advisingStatus or advisingStatusError.
            repository.getById(adviseeId).observeForever(new AdvisingStatusObserver(this, adviseeId));
        }
    }

    public final void submitAdvisingStatus(long adviseeId, AdvisingStatus advisingStatus) {
        DetailRepository repository = this.repository;
        if (repository != null) {
            state.submitAdvisingStatusLoading.setValue(true);
            // The observer clears submitAdvisingStatusLoading and reports through submitSuccess or
            // submitError.
            repository.updateWith(adviseeId, advisingStatus).observeForever(new SubmitAdvisingStatusObserver(this, adviseeId, advisingStatus));
        }
    }

    /**
     * Groups the three loading flags; the constructor rejects a null holder with an exception, so
     * every field is non-null once built.
     */
    public static final class MenuState {

        final MutableLiveData<Boolean> menuLoading;

        final MutableLiveData<Boolean> advisingStatusLoading;

        final MutableLiveData<Boolean> submitAdvisingStatusLoading;

        public MenuState(MutableLiveData<Boolean> menuLoading, MutableLiveData<Boolean> advisingStatusLoading, MutableLiveData<Boolean> submitAdvisingStatusLoading) {
            Intrinsics.checkParameterIsNotNull(menuLoading, "menuLoading");
            Intrinsics.checkParameterIsNotNull(advisingStatusLoading, "advisingStatusLoading");
            Intrinsics.checkParameterIsNotNull(submitAdvisingStatusLoading, "submitAdvisingStatusLoading");
            this.menuLoading = menuLoading;
            this.advisingStatusLoading = advisingStatusLoading;
            this.submitAdvisingStatusLoading = submitAdvisingStatusLoading;
        }

        @Override
        public final boolean equals(Object other) {
            if (this != other) {
                if (other instanceof MenuState) {
                    MenuState state = (MenuState) other;
                    // Intrinsics.areEqual is a null-safe equals, so two states match only when
                    // each pair of holders is equal.
                    if (Intrinsics.areEqual(this.menuLoading, state.menuLoading) && Intrinsics.areEqual(this.advisingStatusLoading, state.advisingStatusLoading) && Intrinsics.areEqual(this.submitAdvisingStatusLoading, state.submitAdvisingStatusLoading)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Combines the three holder hashes as (h1 * 31 + h2) * 31 + h3, with a null holder
            // counting as 0; hashes 1, 2 and 3 give (31 + 2) * 31 + 3 = 1026.
            int result;
            int i = 0;
            MutableLiveData liveData = this.menuLoading;
            if (liveData != null) {
                result = liveData.hashCode();
            } else {
                result = 0;
            }
            result *= 31;
            liveData = this.advisingStatusLoading;
            if (liveData != null) {
                result += liveData.hashCode();
            }
            result *= 31;
            liveData = this.submitAdvisingStatusLoading;
            if (liveData != null) {
                i = liveData.hashCode();
            }
            return result + i;
        }

        @Override
        public final String toString() {
            return "State(menuLoading=" + this.menuLoading + ", advisingStatusLoading=" + this.advisingStatusLoading + ", submitAdvisingStatusLoading=" + this.submitAdvisingStatusLoading + ")";
        }
    }
}
