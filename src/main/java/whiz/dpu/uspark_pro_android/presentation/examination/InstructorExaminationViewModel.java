package whiz.dpu.uspark_pro_android.presentation.examination;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import unnamed.ApiErrorResponse;
import unnamed.DataWrapper;
import unnamed.EnrollmentSemester;
import unnamed.SettingsDataSource;

/**
 * The instructor's exams are the midterm/final examinations of the current semester's courses
 * (GET v1/instructors/schedules): publishes the loading flag, the result for the update label, the
 * semester and the error of a failed load.
 */
public final class InstructorExaminationViewModel extends ViewModel {
    final State state = new State(new MutableLiveData<>(), new MutableLiveData<>());
    final MutableLiveData<EnrollmentSemester> examResult = new MutableLiveData<>();
    final MutableLiveData<ApiErrorResponse> errorMessages = new MutableLiveData<>();
    SettingsDataSource examRepository;

    /**
     * force is passed through to the repository: the activity sets it only on pull-to-refresh.
     */
    public final void loadExam(boolean force) {
        // Read once into a local. With no repository set, the call does nothing and the loader
        // flag keeps its value.
        SettingsDataSource repository = this.examRepository;
        if (repository != null) {
            this.state.loader.setValue(true);
            // Every emission ends loading and is kept as lastUpdated, whether it carries data or
            // an error.
            repository.observeCurrentSemester(force).observeForever(result -> {
                this.state.loader.setValue(false);
                this.state.lastUpdated.setValue(result);
                if (result != null && result.data != null) {
                    this.examResult.setValue(result.data);
                } else {
                    // A null result publishes a null error, so observers must accept null.
                    this.errorMessages.setValue(result != null ? result.error : null);
                }
            });
        }
    }

    /**
     * Groups the loading flag with the last result, which drives the update label.
     */
    public static final class State {
        final MutableLiveData<Boolean> loader;
        final MutableLiveData<DataWrapper<EnrollmentSemester>> lastUpdated;

        public State(MutableLiveData<Boolean> loader, MutableLiveData<DataWrapper<EnrollmentSemester>> lastUpdated) {
            this.loader = loader;
            this.lastUpdated = lastUpdated;
        }
    }
}
