/*
 * Holds the observable data for the passcode request screen: a State wrapper around a loading
 * flag, plus LiveData holders for a navigation value and an error response. State gives value
 * semantics over its one holder, so two States are equal when their holders are equal by the
 * holder's own equals.
 */
package whiz.dpu.uspark_pro_android.presentation.login.passcode;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import kotlin.jvm.internal.Intrinsics;

import unnamed.ApiError;
import unnamed.ApiErrorResponse;

public final class RequestPasscodeViewModel extends ViewModel {

    /**
     * The loading holder starts with no value, so observers get nothing until something sets it.
     */
    private final State state = new State(new MutableLiveData<>());

    private final MutableLiveData<ApiError> navigation = new MutableLiveData<>();

    private final MutableLiveData<ApiErrorResponse> errorMessage = new MutableLiveData<>();

    public static final class State {
        private final MutableLiveData<Boolean> requestPasscodeLoading;

        public State(MutableLiveData<Boolean> requestPasscodeLoading) {
            Intrinsics.checkParameterIsNotNull(requestPasscodeLoading, "requestPasscodeLoading");
            this.requestPasscodeLoading = requestPasscodeLoading;
        }

        @Override
        public final boolean equals(Object other) {
            // Identity is checked first, and anything that is not a State, including null, is
            // unequal.
            if (this != other) {
                if (other instanceof State) {
                    State state = (State) other;
                    if (Intrinsics.areEqual(this.requestPasscodeLoading, state.requestPasscodeLoading)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            MutableLiveData<Boolean> loading = this.requestPasscodeLoading;
            // The null branch yields 0, though the constructor's check means a stored null is not
            // expected.
            return loading != null ? loading.hashCode() : 0;
        }

        @Override
        public final String toString() {
            return "State(requestPasscodeLoading=" + this.requestPasscodeLoading + ")";
        }
    }
}
