package whiz.dpu.uspark_pro_android.presentation.advisee.list.search;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import unnamed.AdviseeListResponse;
import unnamed.ApiErrorResponse;
import unnamed.BaseViewModel;
import unnamed.EmptyLists;
import unnamed.Intrinsics;
import unnamed.LiveValue;
import unnamed.SettingsDataSource;
import unnamed.Student;
import unnamed.TextUtilsKt;

public final class AdviseeSearchViewModel extends BaseViewModel {

    SettingsDataSource repository;

    final SearchViewState state = new SearchViewState(new LiveValue<Boolean>());

    final LiveValue<List<AdviseeListResponse>> adviseeList = new LiveValue<>();

    final LiveValue<ApiErrorResponse> adviseeError = new LiveValue<>();

    /**
     * Returns an empty list for a blank keyword, so whitespace-only queries show nothing;
     * otherwise a list holding one filtered list.
     */
    public static List<List<Student>> filterAdvisees(final String keyword, List<Student> list) {
        if (TextUtilsKt.isBlank((CharSequence) keyword)) {
            return (List) EmptyLists.INSTANCE;
        }
        List<List<Student>> filteredAdvisees = new ArrayList();

        Character keywordNumber = TextUtilsKt.firstOrNull((CharSequence) keyword);

        // A keyword starting with a digit is searched in the student id, otherwise in both names
        if (keywordNumber == null || !Character.isDigit(keywordNumber.charValue())) {
            Iterable source = list;
            Collection destination = new ArrayList();
            for (Object element : source) {
                Student item = (Student) element;

                // Both name fields are searched, whatever the display setting.
                if (TextUtilsKt.contains(item.name, (CharSequence) keyword, true) || TextUtilsKt.contains(item.secondaryName, (CharSequence) keyword, true)) {
                    destination.add(element);
                }
            }

            filteredAdvisees.add((List) destination);
        } else {
            Iterable source2 = list;
            Collection destination2 = new ArrayList();
            for (Object element2 : source2) {
                if (TextUtilsKt.contains(((Student) element2).studentId, (CharSequence) keyword, true)) {
                    destination2.add(element2);
                }
            }

            filteredAdvisees.add((List) destination2);
        }
        return filteredAdvisees;
    }

    public static final class SearchViewState {
        final LiveValue<Boolean> adviseeLoading;

        public SearchViewState(LiveValue<Boolean> adviseeLoading) {
            Intrinsics.b(adviseeLoading, "adviseeLoading");
            this.adviseeLoading = adviseeLoading;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof SearchViewState) {
                    if (Intrinsics.a(this.adviseeLoading, ((SearchViewState) obj).adviseeLoading)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            LiveValue<Boolean> loading = this.adviseeLoading;
            return loading != null ? loading.hashCode() : 0;
        }

        @Override
        public final String toString() {
            return "State(adviseeLoading=" + this.adviseeLoading + ")";
        }
    }
}
