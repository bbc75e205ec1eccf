/*
 * Describes one semester of enrolment: its label, a current flag, a credit total and a list of
 * EnrollmentCourse entries. Instances are read from JSON by the SerializedName keys and passed as
 * a Parcelable. The parcel record holds the label, the flag as 1/0 and creditSum. After these
 * comes a presence marker, then a count and each course's own nested record, which in turn carries
 * its class details and examination. creditSum is stored as given and is never recomputed from the
 * courses.
 */
package unnamed;

import kotlin.collections.CollectionsKt;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class EnrollmentSemester implements Parcelable {
    @SerializedName(value = "semester")
    public final String semester;

    @SerializedName(value = "isCurrent")
    private final boolean isCurrent;

    @SerializedName(value = "creditSum")
    private final int creditSum;

    @SerializedName(value = "courses")
    private final List<EnrollmentCourse> courses;

    public EnrollmentSemester(String semester, boolean isCurrent, int creditSum, List<EnrollmentCourse> courses) {
        Intrinsics.checkNotNullParameter(semester, "semester");
        this.semester = semester;
        this.isCurrent = isCurrent;
        this.creditSum = creditSum;
        this.courses = courses;
    }

    /**
     * Unlike the other model classes, this no-argument constructor is public. It gives an empty
     * label, not current, zero credits and an empty course list.
     */
    public EnrollmentSemester() {
        this("", false, 0, (List) CollectionsKt.emptyList());
    }

    /**
     * Returns the stored list itself, or an empty list when the field is null.
     */
    public final List<EnrollmentCourse> getCourses() {
        if (this.courses == null) {
            return (List) CollectionsKt.emptyList();
        }
        return this.courses;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.semester);
        parcel.writeInt(this.isCurrent ? 1 : 0);
        parcel.writeInt(this.creditSum);
        Collection courseList;
        // Writes 1, the size and each course record, or a single 0 for a null list, so null and
        // empty stay distinct after a round trip.
        if ((courseList = this.courses) != null) {
            parcel.writeInt(1);
            parcel.writeInt(courseList.size());
            Iterator iterator = courseList.iterator();

            while (iterator.hasNext()) {
                EnrollmentCourse course = (EnrollmentCourse) iterator.next();
                course.writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }
    }

    public static final Parcelable.Creator CREATOR = new EnrollmentSemesterCreator();

    public static final class EnrollmentSemesterCreator implements Parcelable.Creator {
        @Override
        public Object[] newArray(int size) {
            return new EnrollmentSemester[size];
        }

        @Override
        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            String semester = parcel.readString();
            boolean isCurrent = parcel.readInt() != 0;
            int creditSum = parcel.readInt();
            ArrayList<EnrollmentCourse> _courses;
            if (parcel.readInt() != 0) {
                // Reads as many course records as the count says, each through
                // EnrollmentCourse.CREATOR, so their layout must match
                // EnrollmentCourse.writeToParcel.
                int i = parcel.readInt();
                _courses = new ArrayList<>(i);
                for (; i != 0; i--) {
                    _courses.add((EnrollmentCourse) EnrollmentCourse.CREATOR.createFromParcel(parcel));
                }

            } else {
                _courses = null;
            }

            return new EnrollmentSemester(semester, isCurrent, creditSum, _courses);
        }
    }

    @Override
    public String toString() {
        return "EnrollmentSemester(semester=" + this.semester + ", isCurrent=" + this.isCurrent + ", creditSum=" + this.creditSum + ", _courses=" + this.courses + ')';
    }

    @Override
    public int hashCode() {
        // Folds semester, isCurrent as 1 or 0, and creditSum with multiplier 31, then adds the
        // course list's hash, or 0 when it is null.
        int result = (((((this.semester != null ? this.semester.hashCode() : 0) * 31) + (this.isCurrent ? 1 : 0)) * 31) + this.creditSum) * 31;
        List<EnrollmentCourse> courseList = this.courses;
        result += courseList != null ? courseList.hashCode() : 0;
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof EnrollmentSemester && Intrinsics.areEqual(this.semester, ((EnrollmentSemester) o).semester) &&
                this.isCurrent == ((EnrollmentSemester) o).isCurrent &&
                this.creditSum == ((EnrollmentSemester) o).creditSum &&
                Intrinsics.areEqual(this.courses, ((EnrollmentSemester) o).courses);
    }
}
