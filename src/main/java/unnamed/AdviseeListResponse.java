/*
 * Pairs a batch label with a list of students read from JSON by the @SerializedName keys. The list
 * field is private, and callers reach it through getStudents, which never returns null. equals,
 * hashCode and toString read the raw field instead. As a result, an instance holding a null list
 * and one holding an empty list are unequal, even though getStudents returns an empty list for
 * both.
 */
package unnamed;

import kotlin.collections.CollectionsKt;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class AdviseeListResponse {

    @SerializedName(value = "batch")
    public final String batch;
    /**
     * This field is not final and not null-checked by the constructor, so it may hold null.
     */
    @SerializedName(value = "students")
    private List<Student> students;

    private AdviseeListResponse(String batch, List<Student> students) {
        Intrinsics.checkParameterIsNotNull(batch, "batch");
        this.batch = batch;
        this.students = students;
    }

    private AdviseeListResponse() {
        this("", (List) CollectionsKt.emptyList());
    }

    /**
     * A non-null list is returned as the same reference, not a copy. A null list is replaced with
     * an empty immutable list.
     */
    public final List<Student> getStudents() {
        List<Student> students = this.students;
        if (students == null) {
            return (List) CollectionsKt.emptyList();
        }
        return students;
    }

    @Override
    public final String toString() {
        String text = "AdviseeListResponse(batch=" + this.batch + ", _students=" + this.students + ")";
        return text;
    }

    @Override
    public final int hashCode() {
        String batch = this.batch;
        int studentsHash = 0;
        int result = (batch != null ? batch.hashCode() : 0) * 31;
        List<Student> students = this.students;
        if (students != null) {
            studentsHash = students.hashCode();
        }
        // Example with batch null and students null: 0*31 + 0 = 0.
        return result + studentsHash;
    }

    @Override
    public final boolean equals(Object object) {
        if (this != object) {
            if (object instanceof AdviseeListResponse) {
                AdviseeListResponse adviseeListResponse = (AdviseeListResponse)object;
                if (Intrinsics.areEqual(this.batch, adviseeListResponse.batch) && Intrinsics.areEqual(this.students, adviseeListResponse.students)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
