/*
 * Declares the observable state for a course-selection screen as LiveData holders that are built
 * once with the ViewModel. CourseSelectionState groups a render holder with two loading flags, one
 * for the course list and one for submitting a flag, and gives them value-class equality, hashing
 * and printing. Next to it are result and error holders for the course list and for the flag
 * submission. Nothing in this file sets a value, so observers see none until something else posts
 * one.
 */
package whiz.dpu.uspark_pro_android.presentation.advisee.info.advising_course.course;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import unnamed.ApiErrorResponse;
import unnamed.DataWrapper;
import unnamed.FlagCourseResult;

public final class CourseSelectionViewModel extends ViewModel {

    public static final class CourseSelectionState {
        private final MutableLiveData<Boolean> courseLoading;
        private final MutableLiveData<Boolean> submitFlagCourseLoading;
        private final MutableLiveData<DataWrapper<Object>> viewRendering;

        /**
         * The Kotlin runtime check throws on any null argument, so all three fields are non-null
         * from here on.
         */
        public CourseSelectionState(MutableLiveData<DataWrapper<Object>> viewRendering, MutableLiveData<Boolean> courseLoading, MutableLiveData<Boolean> submitFlagCourseLoading) {
            Intrinsics.checkParameterIsNotNull(viewRendering, "viewRendering");
            Intrinsics.checkParameterIsNotNull(courseLoading, "courseLoading");
            Intrinsics.checkParameterIsNotNull(submitFlagCourseLoading, "submitFlagCourseLoading");
            this.viewRendering = viewRendering;
            this.courseLoading = courseLoading;
            this.submitFlagCourseLoading = submitFlagCourseLoading;
        }

        /**
         * Matches when o is this object, or when it is a CourseSelectionState whose three holders
         * are equal. Holder equality does not look at the values they hold.
         */
        @Override
        public final boolean equals(Object o) {
            if (this != o) {
                if (o instanceof CourseSelectionState) {
                    CourseSelectionState other = (CourseSelectionState) o;
                    if (Intrinsics.areEqual(viewRendering, other.viewRendering)
                            && Intrinsics.areEqual(courseLoading, other.courseLoading)
                            && Intrinsics.areEqual(submitFlagCourseLoading, other.submitFlagCourseLoading)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        /**
         * Combines the three holder hashes as (h1*31+h2)*31+h3, with null counted as 0. For hashes
         * 1, 2 and 3 that gives 1026.
         */
        @Override
        public final int hashCode() {
            MutableLiveData<DataWrapper<Object>> viewRendering = this.viewRendering;
            int result = (viewRendering != null ? viewRendering.hashCode() : 0) * 31;
            MutableLiveData<Boolean> courseLoading = this.courseLoading;
            result = (result + (courseLoading != null ? courseLoading.hashCode() : 0)) * 31;
            MutableLiveData<Boolean> submitFlagCourseLoading = this.submitFlagCourseLoading;
            return result + (submitFlagCourseLoading != null ? submitFlagCourseLoading.hashCode() : 0);
        }

        /**
         * Lists the holder objects themselves, not the values they currently hold.
         */
        @Override
        public final String toString() {
            return "State(viewRendering=" + viewRendering + ", courseLoading=" + courseLoading + ", submitFlagCourseLoading=" + submitFlagCourseLoading + ")";
        }
    }


    private final CourseSelectionState state = new CourseSelectionState(new MutableLiveData<>(), new MutableLiveData<>(), new MutableLiveData<>());
    /**
     * Receives the course list, while a failure to load it goes to courseError instead.
     */
    private final MutableLiveData<List<Object>> courses = new MutableLiveData<>();
    private final MutableLiveData<ApiErrorResponse> courseError = new MutableLiveData<>();
    /**
     * Receives the FlagCourseResult of a flag submission, and submitFlagCourseError takes its
     * failure.
     */
    private final MutableLiveData<FlagCourseResult> submitFlagCourseResult = new MutableLiveData<>();
    private final MutableLiveData<ApiErrorResponse> submitFlagCourseError = new MutableLiveData<>();
}
