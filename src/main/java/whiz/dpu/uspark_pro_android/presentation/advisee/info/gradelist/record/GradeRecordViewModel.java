/*
 * Loads an advisee's academic records grouped by semester and exposes the progress, the list and
 * any error as LiveData. loadRecords requires repository to be set. It clears the render holder,
 * raises the loading flag and subscribes a RecordLoadCallback to the repository's result. That
 * callback then fills records or recordMessage.
 */
package whiz.dpu.uspark_pro_android.presentation.advisee.info.gradelist.record;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import unnamed.AcademicRecordSemester;
import unnamed.ApiErrorResponse;
import unnamed.DataWrapper;
import unnamed.DetailRepository;

public final class GradeRecordViewModel extends ViewModel {

    /**
     * Groups the grade loading flag with the holder for the last raw response.
     */
    public static final class GradeRecordState {
        public final MutableLiveData<Boolean> gradeLoading;
        public final MutableLiveData<DataWrapper<Object>> viewRendering;

        public GradeRecordState(MutableLiveData<Boolean> gradeLoading, MutableLiveData<DataWrapper<Object>> viewRendering) {
            Intrinsics.checkParameterIsNotNull(gradeLoading, "gradeLoading");
            Intrinsics.checkParameterIsNotNull(viewRendering, "viewRendering");
            this.gradeLoading = gradeLoading;
            this.viewRendering = viewRendering;
        }

        /**
         * Equality depends on which two holder objects the states share, not on the values inside
         * them.
         */
        @Override
        public final boolean equals(Object o) {
            if (this != o) {
                if (o instanceof GradeRecordState) {
                    GradeRecordState other = (GradeRecordState) o;
                    if (Intrinsics.areEqual(gradeLoading, other.gradeLoading)
                            && Intrinsics.areEqual(viewRendering, other.viewRendering)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        /**
         * Computes gradeLoading's hash times 31 plus viewRendering's hash, with 0 for null. For
         * example, hashes 2 and 3 give 65.
         */
        @Override
        public final int hashCode() {
            MutableLiveData<Boolean> gradeLoading = this.gradeLoading;
            int result = (gradeLoading != null ? gradeLoading.hashCode() : 0) * 31;
            MutableLiveData<DataWrapper<Object>> viewRendering = this.viewRendering;
            return result + (viewRendering != null ? viewRendering.hashCode() : 0);
        }

        @Override
        public final String toString() {
            return "State(gradeLoading=" + gradeLoading + ", viewRendering=" + viewRendering + ")";
        }
    }

    /**
     * Receives the error of a response that had no record list.
     */
    public final MutableLiveData<ApiErrorResponse> recordMessage;
    public final MutableLiveData<List<AcademicRecordSemester>> records;

    public final GradeRecordViewModel.GradeRecordState state;

    /**
     * loadRecords does nothing while this is null, so it must be assigned before any load.
     */
    public DetailRepository repository;

    public GradeRecordViewModel() {
        super();
        this.state = new GradeRecordViewModel.GradeRecordState(new MutableLiveData<Boolean>(), new MutableLiveData<DataWrapper<Object>>());
        this.records = new MutableLiveData<List<AcademicRecordSemester>>();
        this.recordMessage = new MutableLiveData<ApiErrorResponse>();
    }

    /**
     * Both state writes happen before subscribing, so a response delivered at once is not
     * overwritten by them. Because the callback is registered with observeForever, it also handles
     * later emissions of the same LiveData, and each call registers one more observer.
     */
    public final void loadRecords(long code, boolean forceFetch) {
        DetailRepository repository = this.repository;
        if (repository != null) {
            this.state.viewRendering.setValue(null);
            this.state.gradeLoading.setValue(Boolean.TRUE);
            repository.getAcademicRecordSemesters(code, forceFetch).observeForever(new RecordLoadCallback(this, code, forceFetch));
        }
    }
}
