/*
 * Loads an advisee's enrolled courses for an examination screen and exposes the progress, the list
 * and any error as LiveData. loadExaminations needs repository to be assigned first. It raises the
 * loading flag, clears the render holder and subscribes an ExaminationLoadCallback to the
 * repository's LiveData. That callback then fills examinations or examinationMessage.
 */
package whiz.dpu.uspark_pro_android.presentation.advisee.info.exam;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import unnamed.ApiErrorResponse;
import unnamed.DataWrapper;
import unnamed.DetailRepository;
import unnamed.EnrollmentCourse;

public final class AdviseeExaminationViewModel extends ViewModel {

    /**
     * Pairs the loading flag with the holder for the last raw response, so a screen can show a
     * spinner and render the result from one object.
     */
    public static final class ExaminationState {
        final MutableLiveData<Boolean> examinationLoading;
        final MutableLiveData<DataWrapper<Object>> viewRendering;

        public ExaminationState(MutableLiveData<Boolean> examinationLoading, MutableLiveData<DataWrapper<Object>> viewRendering) {
            Intrinsics.checkParameterIsNotNull(examinationLoading, "examinationLoading");
            Intrinsics.checkParameterIsNotNull(viewRendering, "viewRendering");
            this.examinationLoading = examinationLoading;
            this.viewRendering = viewRendering;
        }

        /**
         * Two states are equal only when both hold the same pair of holder objects.
         */
        @Override
        public final boolean equals(Object o) {
            if (this != o) {
                if (o instanceof ExaminationState) {
                    ExaminationState other = (ExaminationState) o;
                    if (Intrinsics.areEqual(examinationLoading, other.examinationLoading)
                            && Intrinsics.areEqual(viewRendering, other.viewRendering)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        /**
         * Equals examinationLoading's hash times 31 plus viewRendering's hash, with null counted
         * as 0. For example, hashes 5 and 7 give 162.
         */
        @Override
        public final int hashCode() {
            MutableLiveData<Boolean> examinationLoading = this.examinationLoading;
            int result = (examinationLoading != null ? examinationLoading.hashCode() : 0) * 31;
            MutableLiveData<DataWrapper<Object>> viewRendering = this.viewRendering;
            return result + (viewRendering != null ? viewRendering.hashCode() : 0);
        }

        @Override
        public final String toString() {
            return "State(examinationLoading=" + examinationLoading + ", viewRendering=" + viewRendering + ")";
        }
    }


    /**
     * Receives the error of a response that carried no course list.
     */
    final MutableLiveData<ApiErrorResponse> examinationMessage;
    final MutableLiveData<List<EnrollmentCourse>> examinations;
    final ExaminationState state;
    /**
     * Must be assigned before loadExaminations is called, because a null repository makes that
     * method return without doing anything.
     */
    DetailRepository repository;

    public AdviseeExaminationViewModel() {
        this.state = new ExaminationState(new MutableLiveData<Boolean>(), new MutableLiveData<DataWrapper<Object>>());
        this.examinations = new MutableLiveData<List<EnrollmentCourse>>();
        this.examinationMessage = new MutableLiveData<ApiErrorResponse>();
    }

    /**
     * Sets loading to true and clears the old render value before subscribing. A LiveData that
     * emits at once therefore runs the callback after these writes, and its false flag is not
     * overwritten. observeForever needs no lifecycle owner, so the callback also handles every
     * later emission of that LiveData. Calling this again adds another observer.
     */
    public final void loadExaminations(long id, boolean forceFetch) {
        DetailRepository repository = this.repository;
        if (repository != null) {
            this.state.examinationLoading.setValue(Boolean.TRUE);
            this.state.viewRendering.setValue(null);
            repository.getEnrollmentCourses(id, forceFetch).observeForever(new ExaminationLoadCallback(this, id, forceFetch));
        }
    }
}
