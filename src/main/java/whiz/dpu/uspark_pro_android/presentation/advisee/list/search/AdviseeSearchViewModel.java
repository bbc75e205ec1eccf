/*
 * Holds the search screen's advisee groups, their load error and a loading flag as LiveData, plus
 * the repository that the activity assigns. Its static filterAdvisees does the text matching run
 * on each query change and returns its matches as one inner list, or no list at all for a blank
 * keyword.
 */
package whiz.dpu.uspark_pro_android.presentation.advisee.list.search;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import unnamed.AdviseeListResponse;
import unnamed.ApiErrorResponse;
import unnamed.SettingsDataSource;
import unnamed.Student;

public final class AdviseeSearchViewModel extends ViewModel {

    /**
     * Set by the activity's lazy initializer; if it is null, the activity never starts a load.
     */
    SettingsDataSource repository;

    final SearchViewState state = new SearchViewState(new MutableLiveData<Boolean>());

    final MutableLiveData<List<AdviseeListResponse>> adviseeList = new MutableLiveData<>();

    final MutableLiveData<ApiErrorResponse> adviseeError = new MutableLiveData<>();

    public static List<List<Student>> filterAdvisees(final String keyword, List<Student> list) {
        // isBlank holds for an empty or whitespace-only keyword; the empty list returned then has
        // no inner list, so callers that flatten it get no students.
        if (StringsKt.isBlank((CharSequence) keyword)) {
            return CollectionsKt.emptyList();
        }
        List<List<Student>> filteredAdvisees = new ArrayList();

        Character keywordNumber = StringsKt.firstOrNull((CharSequence) keyword);

        // A keyword starting with a digit is searched in the student id, otherwise in both names
        if (keywordNumber == null || !Character.isDigit(keywordNumber.charValue())) {
            Iterable source = list;
            Collection destination = new ArrayList();
            for (Object element : source) {
                Student item = (Student) element;

                // Case is ignored and the keyword may sit anywhere in either name, so "li" keeps a
                // student named "Alice".
                if (StringsKt.contains(item.name, (CharSequence) keyword, true) || StringsKt.contains(item.secondaryName, (CharSequence) keyword, true)) {
                    destination.add(element);
                }
            }

            filteredAdvisees.add((List) destination);
        } else {
            Iterable source2 = list;
            Collection destination2 = new ArrayList();
            for (Object element2 : source2) {
                // Unlike the advisee list filter, the id match is not anchored: "61" keeps both
                // "6105001" and "5061001".
                if (StringsKt.contains(((Student) element2).studentId, (CharSequence) keyword, true)) {
                    destination2.add(element2);
                }
            }

            filteredAdvisees.add((List) destination2);
        }
        return filteredAdvisees;
    }

    /**
     * Wraps the single loading flag; equality and hashing use the holder object, not its current
     * value.
     */
    public static final class SearchViewState {
        final MutableLiveData<Boolean> adviseeLoading;

        public SearchViewState(MutableLiveData<Boolean> adviseeLoading) {
            Intrinsics.checkParameterIsNotNull(adviseeLoading, "adviseeLoading");
            this.adviseeLoading = adviseeLoading;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof SearchViewState) {
                    if (Intrinsics.areEqual(this.adviseeLoading, ((SearchViewState) obj).adviseeLoading)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            MutableLiveData<Boolean> loading = this.adviseeLoading;
            return loading != null ? loading.hashCode() : 0;
        }

        @Override
        public final String toString() {
            return "State(adviseeLoading=" + this.adviseeLoading + ")";
        }
    }
}
