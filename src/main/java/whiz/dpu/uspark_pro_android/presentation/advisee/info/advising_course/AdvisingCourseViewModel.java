/*
 * Declares the observable state for an advising-course screen as a set of LiveData holders,
 * created once when the ViewModel is built and final from then on. AdvisingCourseState groups the
 * render holder and three loading flags, and its equals, hashCode and toString follow the usual
 * value-class rules over those four references. Alongside the state sit three pairs of result and
 * error holders for loading advising information, submitting a flagged course and deleting one. No
 * code in this file writes to any holder, so observers see no value until something outside it
 * does.
 */
package whiz.dpu.uspark_pro_android.presentation.advisee.info.advising_course;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import unnamed.ApiErrorResponse;
import unnamed.DataWrapper;

public final class AdvisingCourseViewModel extends ViewModel {

    /**
     * Bundles one render holder with three Boolean loading flags so a screen can observe all its
     * progress indicators through a single object.
     */
    public static final class AdvisingCourseState {
        private final MutableLiveData<Boolean> advisingInformationLoading;
        private final MutableLiveData<Boolean> deleteFlaggedCourseLoading;
        private final MutableLiveData<Boolean> submitFlaggedCourseLoading;
        private final MutableLiveData<DataWrapper<Object>> viewRendering;

        /**
         * Throws, through the Kotlin runtime check, if any of the four holders is null, so every
         * field is non-null once the constructor returns.
         */
        public AdvisingCourseState(MutableLiveData<DataWrapper<Object>> viewRendering, MutableLiveData<Boolean> advisingInformationLoading, MutableLiveData<Boolean> submitFlaggedCourseLoading, MutableLiveData<Boolean> deleteFlaggedCourseLoading) {
            Intrinsics.checkParameterIsNotNull(viewRendering, "viewRendering");
            Intrinsics.checkParameterIsNotNull(advisingInformationLoading, "advisingInformationLoading");
            Intrinsics.checkParameterIsNotNull(submitFlaggedCourseLoading, "submitFlaggedCourseLoading");
            Intrinsics.checkParameterIsNotNull(deleteFlaggedCourseLoading, "deleteFlaggedCourseLoading");
            this.viewRendering = viewRendering;
            this.advisingInformationLoading = advisingInformationLoading;
            this.submitFlaggedCourseLoading = submitFlaggedCourseLoading;
            this.deleteFlaggedCourseLoading = deleteFlaggedCourseLoading;
        }

        /**
         * Compares the holder objects, not their current values, because Intrinsics.areEqual falls
         * back to each holder's own equals. So two states match only when they share the same four
         * holders, or when o is this same instance.
         */
        @Override
        public final boolean equals(Object o) {
            if (this != o) {
                if (o instanceof AdvisingCourseState) {
                    AdvisingCourseState other = (AdvisingCourseState) o;
                    if (Intrinsics.areEqual(viewRendering, other.viewRendering)
                            && Intrinsics.areEqual(advisingInformationLoading, other.advisingInformationLoading)
                            && Intrinsics.areEqual(submitFlaggedCourseLoading, other.submitFlaggedCourseLoading)
                            && Intrinsics.areEqual(deleteFlaggedCourseLoading, other.deleteFlaggedCourseLoading)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        /**
         * Folds the four holder hashes left to right with multiplier 31, and a null counts as 0.
         * With hashes 1, 2, 3 and 4 the result is ((1*31+2)*31+3)*31+4 = 31810. Larger values wrap
         * on int overflow.
         */
        @Override
        public final int hashCode() {
            MutableLiveData<DataWrapper<Object>> viewRendering = this.viewRendering;
            int result = (viewRendering != null ? viewRendering.hashCode() : 0) * 31;
            MutableLiveData<Boolean> advisingInformationLoading = this.advisingInformationLoading;
            result = (result + (advisingInformationLoading != null ? advisingInformationLoading.hashCode() : 0)) * 31;
            MutableLiveData<Boolean> submitFlaggedCourseLoading = this.submitFlaggedCourseLoading;
            result = (result + (submitFlaggedCourseLoading != null ? submitFlaggedCourseLoading.hashCode() : 0)) * 31;
            MutableLiveData<Boolean> deleteFlaggedCourseLoading = this.deleteFlaggedCourseLoading;
            return result + (deleteFlaggedCourseLoading != null ? deleteFlaggedCourseLoading.hashCode() : 0);
        }

        /**
         * Prints each holder through its own toString, which does not show the value it currently
         * holds.
         */
        @Override
        public final String toString() {
            return "State(viewRendering=" + viewRendering + ", advisingInformationLoading=" + advisingInformationLoading + ", submitFlaggedCourseLoading="
                    + submitFlaggedCourseLoading + ", deleteFlaggedCourseLoading=" + deleteFlaggedCourseLoading + ")";
        }
    }


    /**
     * Every holder starts with no value, so an observer gets nothing until a value is set.
     */
    private final AdvisingCourseState state = new AdvisingCourseState(new MutableLiveData<>(), new MutableLiveData<>(), new MutableLiveData<>(), new MutableLiveData<>());
    /**
     * Error holders are kept apart from their result holders, so a screen can react to a failure
     * without checking which kind of value arrived.
     */
    private final MutableLiveData<Object> advisingInformation = new MutableLiveData<>();
    private final MutableLiveData<ApiErrorResponse> advisingInformationError = new MutableLiveData<>();
    /**
     * Holds a Long paired with a String for a submitted flagged course.
     */
    private final MutableLiveData<Pair<Long, String>> submittedFlaggedCourse = new MutableLiveData<>();
    private final MutableLiveData<ApiErrorResponse> submitFlaggedCourseError = new MutableLiveData<>();
    /**
     * Holds only the Long for a deleted flagged course, while its failure goes to
     * deleteFlaggedCourseError.
     */
    private final MutableLiveData<Long> deletedFlaggedCourseId = new MutableLiveData<>();
    private final MutableLiveData<ApiErrorResponse> deleteFlaggedCourseError = new MutableLiveData<>();
}
