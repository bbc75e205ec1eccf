package whiz.dpu.uspark_pro_android.presentation.advisee.list;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import unnamed.AcademicStatus;
import unnamed.AdviseeListResponse;
import unnamed.ApiErrorResponse;
import unnamed.BaseViewModel;
import unnamed.Callback0;
import unnamed.CourseNameFormatter;
import unnamed.DataWrapper;
import unnamed.Intrinsics;
import unnamed.LiveValue;
import unnamed.Observer;
import unnamed.SettingsDataSource;
import unnamed.Student;
import unnamed.TextUtilsKt;
import unnamed.Unit;

/**
 * Holds the advisee list and academic statuses as observable values, with loading flags and the
 * last response grouped in the view state.
 */
public final class AdviseeListViewModel extends BaseViewModel {

    SettingsDataSource repository;

    final ViewState state = new ViewState(
        new LiveValue<DataWrapper<Object>>(),
        new LiveValue<Boolean>(),
        new LiveValue<Boolean>()
    );

    final LiveValue<List<AcademicStatus>> academicStatuses = new LiveValue<>();

    final LiveValue<ApiErrorResponse> academicStatusError = new LiveValue<>();

    final LiveValue<List<AdviseeListResponse>> adviseeList = new LiveValue<>();

    final LiveValue<ApiErrorResponse> adviseeError = new LiveValue<>();

    /**
     * Shows loading and clears the last response before subscribing, so observers never see an old
     * result while a new request is pending.
     */
    public final void loadAdvisees(boolean allowCache) {
        state.adviseeLoading.setValue(true);
        state.viewRendering.setValue(null);
        final SettingsDataSource repository = this.repository;
        if (repository != null) {
            // Nothing is loaded, and the loading flag stays true, when no repository has been set.
            repository.observeLabelList(allowCache).subscribe(new Observer() {
                @Override
                public final void a(Object obj) {
                    DataWrapper wrapper = (DataWrapper) obj;
                    // Loading is turned off before the data is published, on success and failure
                    // alike.
                    AdviseeListViewModel.this.state.adviseeLoading.setValue(false);
                    AdviseeListViewModel.this.state.viewRendering.setValue(wrapper);

                    // A null wrapper or null data is treated as a failure and goes to the error
                    // branch.
                    List adviseeList = wrapper != null ? (List) wrapper.data : null;
                    if (adviseeList != null) {
                        AdviseeListViewModel.this.adviseeList.setValue(adviseeList);
                        // Reads back the value just set, so the batch copying below changes the
                        // same student objects that observers received.
                        List responseList = (List) AdviseeListViewModel.this.adviseeList.getValue();
                        if (responseList == null) {
                            Intrinsics.a();
                        }
                        Intrinsics.a(responseList, "adviseeList!!");
                        // Copies each response's batch onto every student in it, so a student
                        // still carries its batch after being taken out of its group.
                        Iterator it = responseList.iterator();
                        while (it.hasNext()) {
                            AdviseeListResponse response = (AdviseeListResponse) it.next();
                            Iterator it2 = response.getStudents().iterator();
                            while (it2.hasNext()) {
                                ((Student) it2.next()).batch = response.batch;
                            }
                        }
                        // On success the error value is left as it was.
                        return;
                    }
                    // The error may itself be null when the wrapper was null.
                    Callback0 adviseeErrorCallback = new Callback0() {
                        @Override
                        public final Object invoke() {
                            LiveValue youMayNotWhistle = AdviseeListViewModel.this.adviseeError;
                            youMayNotWhistle.setValue(wrapper != null ? wrapper.error : null);
                            return Unit.a;
                        }
                    };
                    adviseeErrorCallback.invoke();
                }
            });
        }
    }

    /**
     * Returns a list holding exactly one list: students that fit the status ranges, then narrowed
     * by the keyword. Every range bound is inclusive, for example gpa 2.0 to 2.5 takes 2.0 and
     * 2.5.
     */
    public static List<List<Student>> filterAdvisees(String str, List<Student> list, AcademicStatus academicStatus) {
        Intrinsics.b(str, "keyword");
        Intrinsics.b(list, "advisees");
        Intrinsics.b(academicStatus, "selectedAcademicStatus");
        List<List<Student>> filteredAdvisees = new ArrayList();
        Iterable source = list;
        Collection destination = new ArrayList();
        Iterator it = source.iterator();
        while (true) {
            // Reset for every student, so one match cannot carry over to the next.
            boolean matches = false;
            if (it.hasNext()) {
                Object o = it.next();
                Student student = (Student) o;
                // For status id 2 a student passes on either rule, the special case or the ranges.
                if (academicStatus.id == 2) {
                    // Status 2 also takes students with a GPA below 2.0 and no credits
                    if (student.gpa < 2.0d && student.credit == 0) {
                        matches = true;
                    }

                    if (!matches) {
                        if (student.gpa >= academicStatus.gpaStarted && student.gpa <= academicStatus.gpaEnded && student.credit >= academicStatus.creditStarted && student.credit <= academicStatus.creditEnded) {
                            matches = true;
                        }
                    }
                } else {
                    if (student.gpa >= academicStatus.gpaStarted && student.gpa <= academicStatus.gpaEnded && student.credit >= academicStatus.creditStarted && student.credit <= academicStatus.creditEnded) {
                        matches = true;
                    }
                }
                if (matches) {
                    destination.add(o);
                }

            } else {
                // The status filter is done; the keyword filter now runs over its result only.
                List<Student> filteredAdvisees2 = (List) destination;
                // An empty keyword gives null here, so it goes to the name branch, where an empty
                // keyword is contained in every non-null name.
                Character keywordNumber = TextUtilsKt.firstOrNull((CharSequence) str);

                // A keyword starting with a digit is matched against the start of the student id
                if (keywordNumber != null && Character.isDigit(keywordNumber.charValue())) {
                    Iterable source2 = filteredAdvisees2;
                    Collection destination2 = new ArrayList();
                    for (Object element2 : source2) {
                        // Case-insensitive prefix match: "61" takes id "6102" but not "1610".
                        if (TextUtilsKt.regionMatches(((Student) element2).studentId, str, 0, str.length(), true)) {
                            destination2.add(element2);
                        }
                    }
                    filteredAdvisees.add((List) destination2);
                } else {
                    Iterable source3 = filteredAdvisees2;
                    Collection destination3 = new ArrayList();
                    for (Object element3 : source3) {
                        Student item = (Student) element3;

                        // Only one name field is searched, chosen by the formatter setting, unlike
                        // the search screen, which checks both.
                        if (CourseNameFormatter.useSecondaryName()) {
                            if (TextUtilsKt.contains((CharSequence) item.secondaryName, (CharSequence) str, true)) {
                                destination3.add(element3);
                            }
                        } else if (TextUtilsKt.contains((CharSequence) item.name, (CharSequence) str, true)) {
                            destination3.add(element3);
                        }

                    }
                    filteredAdvisees.add((List) destination3);
                }
                return filteredAdvisees;
            }
        }
    }

    public static final class ViewState {
        final LiveValue<DataWrapper<Object>> viewRendering;

        final LiveValue<Boolean> adviseeLoading;

        final LiveValue<Boolean> academicStatusLoading;

        public ViewState(LiveValue<DataWrapper<Object>> viewRendering, LiveValue<Boolean> adviseeLoading, LiveValue<Boolean> academicStatusLoading) {
            Intrinsics.b(viewRendering, "viewRendering");
            Intrinsics.b(adviseeLoading, "adviseeLoading");
            Intrinsics.b(academicStatusLoading, "academicStatusLoading");
            this.viewRendering = viewRendering;
            this.adviseeLoading = adviseeLoading;
            this.academicStatusLoading = academicStatusLoading;
        }

        /**
         * Compares the three live holders themselves, not the values they carry.
         */
        @Override
        public final boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof ViewState) {
                    ViewState viewState = (ViewState) obj;
                    if (Intrinsics.a(this.viewRendering, viewState.viewRendering) && Intrinsics.a(this.adviseeLoading, viewState.adviseeLoading) && Intrinsics.a(this.academicStatusLoading, viewState.academicStatusLoading)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            int result = this.viewRendering != null ? this.viewRendering.hashCode() : 0;
            result = ((result * 31) + (this.adviseeLoading != null ? this.adviseeLoading.hashCode() : 0)) * 31;
            return result + (this.academicStatusLoading != null ? this.academicStatusLoading.hashCode() : 0);
        }

        @Override
        public final String toString() {
            return "State(viewRendering=" + this.viewRendering + ", adviseeLoading=" + this.adviseeLoading + ", academicStatusLoading=" + this.academicStatusLoading + ")";
        }
    }
}
