/*
 * Loads academic statuses and advisee groups from a SettingsDataSource and exposes them, their
 * errors and loading flags as LiveData for a screen to observe. Each load method raises its
 * loading flag, then subscribes forever to a repository stream whose subscriber clears the flag
 * and routes every emission to either the data holder or the matching error holder. Once advisee
 * groups arrive, each group's batch is copied onto its students. The static filterAdvisees narrows
 * a student list by an academic status and then by a keyword, using no instance state.
 */
package whiz.dpu.uspark_pro_android.presentation.advisee.list;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import unnamed.AcademicStatus;
import unnamed.AdviseeListResponse;
import unnamed.ApiErrorResponse;
import unnamed.CourseNameFormatter;
import unnamed.DataWrapper;
import unnamed.SettingsDataSource;
import unnamed.Student;

public final class AdviseeListViewModel extends ViewModel {

    /**
     * Must be assigned before either load method runs; while it is null both methods only raise
     * their loading flag and subscribe to nothing, so that flag stays true.
     */
    SettingsDataSource repository;

    final ViewState state = new ViewState(
        new MutableLiveData<DataWrapper<Object>>(),
        new MutableLiveData<Boolean>(),
        new MutableLiveData<Boolean>()
    );

    final MutableLiveData<List<AcademicStatus>> academicStatuses = new MutableLiveData<>();

    final MutableLiveData<ApiErrorResponse> academicStatusError = new MutableLiveData<>();

    final MutableLiveData<List<AdviseeListResponse>> adviseeList = new MutableLiveData<>();

    final MutableLiveData<ApiErrorResponse> adviseeError = new MutableLiveData<>();

    /**
     * Every call adds a new forever-observer to the stream returned by observeAcademicStatuses, so
     * repeated calls each get their own subscriber.
     */
    public final void loadAcademicStatuses() {
        state.academicStatusLoading.setValue(true);
        if (repository != null) {
            repository.observeAcademicStatuses().observeForever(new AcademicStatusObserver(this));
        }
    }

    /**
     * allowCache is passed straight to observeAdvisees. viewRendering is reset to null before
     * subscribing, so observers see the previous result cleared before the new one arrives.
     */
    public final void loadAdvisees(boolean allowCache) {
        state.adviseeLoading.setValue(true);
        state.viewRendering.setValue(null);
        final SettingsDataSource repository = this.repository;
        if (repository != null) {
            repository.observeAdvisees(allowCache).observeForever(new Observer() {
                @Override
                public final void onChanged(Object obj) {
                    DataWrapper wrapper = (DataWrapper) obj;
                    // The loading flag is cleared and the raw wrapper is published for rendering
                    // on every emission, success or failure, before the data is inspected.
                    AdviseeListViewModel.this.state.adviseeLoading.setValue(false);
                    AdviseeListViewModel.this.state.viewRendering.setValue(wrapper);

                    // A null wrapper or null data counts as failure and falls through to the error
                    // callback below.
                    List adviseeList = wrapper != null ? (List) wrapper.data : null;
                    if (adviseeList != null) {
                        AdviseeListViewModel.this.adviseeList.setValue(adviseeList);
                        // Reads back the value just set; setValue updates it synchronously on the
                        // main thread, so the null check only backs the non-null assertion.
                        List responseList = (List) AdviseeListViewModel.this.adviseeList.getValue();
                        if (responseList == null) {
                            Intrinsics.throwNpe();
                        }
                        Intrinsics.checkExpressionValueIsNotNull(responseList, "adviseeList!!");
                        // Copies each group's batch onto every student in it, in place: with
                        // groups of batch "61" and "62", every student of the first group ends
                        // with batch "61". Anything already holding these Student objects sees the
                        // new batch.
                        Iterator it = responseList.iterator();
                        while (it.hasNext()) {
                            AdviseeListResponse response = (AdviseeListResponse) it.next();
                            Iterator it2 = response.getStudents().iterator();
                            while (it2.hasNext()) {
                                ((Student) it2.next()).batch = response.batch;
                            }
                        }
                        return;
                    }
                    // Reached only when there is no data list: publishes the wrapper's error, or
                    // null when the wrapper is null, to adviseeError.
                    Function0 adviseeErrorCallback = new Function0() {
                        @Override
                        public final Object invoke() {
                            MutableLiveData youMayNotWhistle = AdviseeListViewModel.this.adviseeError;
                            youMayNotWhistle.setValue(wrapper != null ? wrapper.error : null);
                            return Unit.INSTANCE;
                        }
                    };
                    adviseeErrorCallback.invoke();
                }
            });
        }
    }

    /**
     * Returns a list holding exactly one inner list: the students that pass the status test and
     * then the keyword test, in their original order. All three arguments must be non-null or the
     * checks throw. An empty keyword has no first character, so it takes the name branch, where
     * every name contains the empty string and all status matches are kept.
     */
    public static List<List<Student>> filterAdvisees(String str, List<Student> list, AcademicStatus academicStatus) {
        Intrinsics.checkParameterIsNotNull(str, "keyword");
        Intrinsics.checkParameterIsNotNull(list, "advisees");
        Intrinsics.checkParameterIsNotNull(academicStatus, "selectedAcademicStatus");
        List<List<Student>> filteredAdvisees = new ArrayList();
        Iterable source = list;
        Collection destination = new ArrayList();
        Iterator it = source.iterator();
        while (true) {
            boolean matches = false;
            if (it.hasNext()) {
                Object o = it.next();
                Student student = (Student) o;
                if (academicStatus.id == 2) {
                    // Status 2 also takes students with a GPA below 2.0 and no credits
                    if (student.gpa < 2.0d && student.credit == 0) {
                        matches = true;
                    }

                    // Students not caught by the low-GPA rule can still pass status 2 through the
                    // same ranges any other status uses.
                    if (!matches) {
                        if (student.gpa >= academicStatus.gpaStarted && student.gpa <= academicStatus.gpaEnded && student.credit >= academicStatus.creditStarted && student.credit <= academicStatus.creditEnded) {
                            matches = true;
                        }
                    }
                } else {
                    // Ranges are inclusive at both ends: with GPA 2.0 to 4.0 and credits 0 to 150,
                    // GPA 3.1 with 40 credits passes, and so does GPA 2.0 with exactly 150
                    // credits.
                    if (student.gpa >= academicStatus.gpaStarted && student.gpa <= academicStatus.gpaEnded && student.credit >= academicStatus.creditStarted && student.credit <= academicStatus.creditEnded) {
                        matches = true;
                    }
                }
                if (matches) {
                    destination.add(o);
                }

            } else {
                List<Student> filteredAdvisees2 = (List) destination;
                Character keywordNumber = StringsKt.firstOrNull((CharSequence) str);

                // A keyword starting with a digit is matched against the start of the student id
                if (keywordNumber != null && Character.isDigit(keywordNumber.charValue())) {
                    Iterable source2 = filteredAdvisees2;
                    Collection destination2 = new ArrayList();
                    for (Object element2 : source2) {
                        // regionMatches ignores case and compares keyword-length characters from
                        // index 0, so "61" keeps "6105001" but not "5061001", and an id shorter
                        // than the keyword never matches.
                        if (StringsKt.regionMatches(((Student) element2).studentId, 0, str, 0, str.length(), true)) {
                            destination2.add(element2);
                        }
                    }
                    filteredAdvisees.add((List) destination2);
                } else {
                    Iterable source3 = filteredAdvisees2;
                    Collection destination3 = new ArrayList();
                    for (Object element3 : source3) {
                        Student item = (Student) element3;

                        // useSecondaryName() picks the one name field that is searched; the other
                        // name is not checked, unlike the search screen's filter.
                        if (CourseNameFormatter.useSecondaryName()) {
                            if (StringsKt.contains((CharSequence) item.secondaryName, (CharSequence) str, true)) {
                                destination3.add(element3);
                            }
                        } else if (StringsKt.contains((CharSequence) item.name, (CharSequence) str, true)) {
                            destination3.add(element3);
                        }

                    }
                    filteredAdvisees.add((List) destination3);
                }
                return filteredAdvisees;
            }
        }
    }

    /**
     * Groups the three screen-state holders; equals, hashCode and toString work on the holder
     * objects, not on the values they currently hold.
     */
    public static final class ViewState {
        final MutableLiveData<DataWrapper<Object>> viewRendering;

        final MutableLiveData<Boolean> adviseeLoading;

        final MutableLiveData<Boolean> academicStatusLoading;

        public ViewState(MutableLiveData<DataWrapper<Object>> viewRendering, MutableLiveData<Boolean> adviseeLoading, MutableLiveData<Boolean> academicStatusLoading) {
            Intrinsics.checkParameterIsNotNull(viewRendering, "viewRendering");
            Intrinsics.checkParameterIsNotNull(adviseeLoading, "adviseeLoading");
            Intrinsics.checkParameterIsNotNull(academicStatusLoading, "academicStatusLoading");
            this.viewRendering = viewRendering;
            this.adviseeLoading = adviseeLoading;
            this.academicStatusLoading = academicStatusLoading;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof ViewState) {
                    ViewState viewState = (ViewState) obj;
                    if (Intrinsics.areEqual(this.viewRendering, viewState.viewRendering) && Intrinsics.areEqual(this.adviseeLoading, viewState.adviseeLoading) && Intrinsics.areEqual(this.academicStatusLoading, viewState.academicStatusLoading)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Combines the holders' hashes as (h1 * 31 + h2) * 31 + h3, using 0 for a null holder.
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
