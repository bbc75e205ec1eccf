/*
 * Holds the current semester and the list of menu sections from one response. Either field may be
 * null, so the two getters substitute a Semester built from byte 0 or an empty list. equals,
 * hashCode and toString read the raw fields instead.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class MenuResponse {
    @SerializedName("currentSemester")
    private final Semester currentSemester;
    @SerializedName("sections")
    private final List<Menu> sections;

    /**
     * Both arguments are stored without null checks.
     */
    private MenuResponse(Semester currentSemester, List<Menu> sections) {
        this.currentSemester = currentSemester;
        this.sections = sections;
    }

    @SuppressWarnings("unchecked")
    public MenuResponse() {
        this(new Semester((byte) 0), (List) CollectionsKt.emptyList());
    }

    public final Semester getCurrentSemester() {
        // When the field is null, each call builds a new Semester, so two calls do not return the
        // same instance.
        return this.currentSemester == null ? new Semester((byte) 0) : this.currentSemester;
    }

    @SuppressWarnings("unchecked")
    public final List<Menu> getSections() {
        // Callers always receive a list here, never null, with CollectionsKt.emptyList() as the fallback.
        return this.sections == null ? (List) CollectionsKt.emptyList() : this.sections;
    }

    @Override
    public final boolean equals(Object o) {
        if(this != o) {
            if(o instanceof MenuResponse) {
                MenuResponse other = (MenuResponse)o;
                // Because this compares raw fields, a null list and an empty list are unequal even
                // though getSections returns an empty list for both.
                if(Intrinsics.areEqual(this.currentSemester, other.currentSemester) && Intrinsics.areEqual(this.sections, other.sections)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        Semester semester = this.currentSemester;
        // For example, with a null semester and a sections list whose hash is 5, the result is 31
        // * 0 + 5 = 5.
        int result = 31 * (semester != null?semester.hashCode():0);
        List sectionList = this.sections;
        result += sectionList != null?sectionList.hashCode():0;

        return result;
    }

    @Override
    public final String toString() {
        return "MenuResponse(_currentSemester=" + this.currentSemester + ", _menus=" + this.sections + ")";
    }
}
