/*
 * Holds the LiveData state that the two observers write into and a screen can observe.
 * AcceptTermObserver fills termConditions and TermLoadObserver fills termDetails. On failure, both
 * observers put their error into acceptResult. Each observer clears one of the two loading flags
 * grouped in State.
 */
package whiz.uspark_pro.presentation.term_condition;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import unnamed.ApiError;
import unnamed.ApiErrorResponse;
import unnamed.Settings;
import unnamed.SummaryRepository;

public final class TermAndConditionViewModel extends ViewModel {

    /**
     * Pairs two loading flags, with value equality over the two LiveData holders.
     */
    public static final class State {
        public final MutableLiveData<Boolean> termAndConditionLoading;
        public final MutableLiveData<Boolean> acceptTermAndConditionLoading;

        /**
         * The first argument becomes termAndConditionLoading, which AcceptTermObserver sets to
         * false; TermLoadObserver clears the second one.
         */
        public State(MutableLiveData<Boolean> loading, MutableLiveData<Boolean> acceptTermAndConditionLoading) {
            this.termAndConditionLoading = loading;
            this.acceptTermAndConditionLoading = acceptTermAndConditionLoading;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof State)) {
                return false;
            }
            State other = (State) o;
            // Each field is compared with its own equals, and two null fields count as equal.
            return (termAndConditionLoading == null ? other.termAndConditionLoading == null : termAndConditionLoading.equals(other.termAndConditionLoading))
                    && (acceptTermAndConditionLoading == null ? other.acceptTermAndConditionLoading == null : acceptTermAndConditionLoading.equals(other.acceptTermAndConditionLoading));
        }

        @Override
        public final int hashCode() {
            // The result is 31 * h1 + h2, where a null field contributes 0; for example, hashes 3
            // and 5 give 93 + 5 = 98.
            int result = (termAndConditionLoading != null ? termAndConditionLoading.hashCode() : 0) * 31;
            return result + (acceptTermAndConditionLoading != null ? acceptTermAndConditionLoading.hashCode() : 0);
        }

        @Override
        public final String toString() {
            return "State(termAndConditionLoading=" + termAndConditionLoading + ", acceptTermAndConditionLoading=" + acceptTermAndConditionLoading + ")";
        }
    }

    public SummaryRepository termRepository;
    /**
     * The holders start with no value set, so observers see nothing until an observer or other
     * code calls setValue.
     */
    public final State loadingState = new State(new MutableLiveData<Boolean>(), new MutableLiveData<Boolean>());

    public final MutableLiveData<Settings> termConditions = new MutableLiveData<>();
    public final MutableLiveData<ApiError> termDetails = new MutableLiveData<>();
    /**
     * This is the shared error channel: both observers write the wrapper's error here whenever
     * their payload is null.
     */
    public final MutableLiveData<ApiErrorResponse> acceptResult = new MutableLiveData<>();

}
