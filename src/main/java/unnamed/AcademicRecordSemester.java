/*
 * Groups one semester's courses under a semester label, with a credit total and a GPA total, read
 * from JSON by the @SerializedName keys. The private constructor takes only the label and the
 * course list and sets creditSum to 0 and gpaSum to 0.0. The no-argument constructor passes an
 * empty string and an empty immutable list. equals compares gpaSum with Double.compare and
 * hashCode hashes its bit pattern, so the two agree: 0.0 and -0.0 count as different, and NaN
 * equals NaN.
 */
package unnamed;

import kotlin.collections.CollectionsKt;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class AcademicRecordSemester {

    @SerializedName(value = "semester")
    public final String semester;
    @SerializedName(value = "creditSum")
    public final int creditSum;
    @SerializedName(value = "gpaSum")
    public final double gpaSum;
    @SerializedName(value = "courses")
    public final List<AcademicRecordCourse> courses;

    /**
     * Only semester is checked for null. A null courses list is accepted and stored, and equals,
     * hashCode and toString all handle it.
     */
    private AcademicRecordSemester(String semester, List<AcademicRecordCourse> courses) {
        Intrinsics.checkParameterIsNotNull(semester, "semester");
        this.semester = semester;
        this.creditSum = 0;
        this.gpaSum = 0.0;
        this.courses = courses;
    }

    private AcademicRecordSemester() {
        this("", (List) CollectionsKt.emptyList());
    }

    @Override
    public final boolean equals(Object object) {
        if (this != object) {
            if (object instanceof AcademicRecordSemester) {
                AcademicRecordSemester academicRecordSemester = (AcademicRecordSemester)object;
                if (Intrinsics.areEqual(this.semester, academicRecordSemester.semester) && this.creditSum == academicRecordSemester.creditSum && Double.compare(this.gpaSum, academicRecordSemester.gpaSum) == 0 && Intrinsics.areEqual(this.courses, academicRecordSemester.courses)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String semester = this.semester;
        int result = ((semester != null ? semester.hashCode() : 0) * 31 + this.creditSum) * 31;
        long gpaBits = Double.doubleToLongBits(this.gpaSum);
        List<AcademicRecordCourse> courses = this.courses;
        // The 64-bit pattern of gpaSum is folded by XOR-ing its high and low halves, so 0.0 adds
        // 0. Example with semester null, creditSum 3, gpaSum 0.0 and courses null: (0*31+3)*31 =
        // 93, (93+0)*31 = 2883, and adding 0 gives 2883.
        return (result + (int)(gpaBits ^ gpaBits >>> 32)) * 31 + (courses != null ? courses.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // The label printed for the list is "_courses", not the field name courses.
        return "AcademicRecordSemester(semester=" + this.semester + ", creditSum=" + this.creditSum + ", gpaSum=" + this.gpaSum + ", _courses=" + this.courses + ")";
    }
}
