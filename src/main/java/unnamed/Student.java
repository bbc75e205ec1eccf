/*
 * Holds one advisee's fields and writes them to and reads them from a Parcel in one fixed order,
 * so the object can be passed between screens; the get methods only return existing fields under
 * other names and have no logic of their own.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An advisee of the instructor, one element of AdviseeListResponse.students. Passed between
 * screens as the "advisee" intent extra. firstName, lastName and name are the English forms;
 * secondaryName is the Thai full name.
 */
public final class Student implements Parcelable {
    public long id;
    /** The student code, e.g. "6102345". */
    public String studentId;
    public String name;
    public String secondaryName;
    public String firstNameEn;
    public String lastNameEn;
    public String firstNameTh;
    public String lastNameTh;
    public String firstNameCn;
    public String lastNameCn;
    public String gender;
    public String photoUrl;
    public double gpa;
    public int credit;
    /** The advisee group (batch) the student is listed under. */
    public String batch;
    /** Logo URL of the faculty (the first argument of FacultyView.bind). */
    public String faculty;
    public String facultyName;
    public String facultyAlternativeName;
    public String subFacultyName;
    public String subFacultyAlternativeName;

    /**
     * Kept with no arguments because CREATOR builds an empty Student and then assigns every field
     * from the Parcel.
     */
    public Student() {
    }

    // Other names the screens use for the fields above.

    public final String getStudentCode() {
        return this.studentId;
    }

    /**
     * Returns the same studentId as getStudentCode; both names read one field, so changing
     * studentId changes both.
     */
    public final String getCode() {
        return this.studentId;
    }

    public final String getAlternativeName() {
        return this.secondaryName;
    }

    public final String getFirstName() {
        return this.firstNameEn;
    }

    public final String getLastName() {
        return this.lastNameEn;
    }

    public final String getImageUrl() {
        return this.photoUrl;
    }

    /**
     * Returns the same photoUrl as getImageUrl.
     */
    public final String getProfileImageUrl() {
        return this.photoUrl;
    }

    /** The gender, passed as the last argument of AppNavigator.openPostImage. */
    public final String getPhotoToken() {
        return this.gender;
    }

    public final String getDepartment() {
        // Returns batch, the advisee group, under the name getDepartment; no department field
        // exists in this class.
        return this.batch;
    }

    public final String getFacultyCode() {
        return this.faculty;
    }

    @Override
    public final int describeContents() {
        // Zero declares that the parcel holds no file descriptors; only longs, strings, a double
        // and an int are written.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Writes all twenty fields in declaration order; createFromParcel must read the same types
        // in the same order, because a Parcel holds no field names and one missing or extra read
        // shifts every later value.
        parcel.writeLong(this.id);
        parcel.writeString(this.studentId);
        parcel.writeString(this.name);
        parcel.writeString(this.secondaryName);
        parcel.writeString(this.firstNameEn);
        parcel.writeString(this.lastNameEn);
        parcel.writeString(this.firstNameTh);
        parcel.writeString(this.lastNameTh);
        parcel.writeString(this.firstNameCn);
        parcel.writeString(this.lastNameCn);
        parcel.writeString(this.gender);
        parcel.writeString(this.photoUrl);
        // gpa and credit sit between photoUrl and batch; their primitive types must match
        // readDouble and readInt at the same position.
        parcel.writeDouble(this.gpa);
        parcel.writeInt(this.credit);
        parcel.writeString(this.batch);
        parcel.writeString(this.faculty);
        parcel.writeString(this.facultyName);
        parcel.writeString(this.facultyAlternativeName);
        parcel.writeString(this.subFacultyName);
        parcel.writeString(this.subFacultyAlternativeName);
    }

    /**
     * Android looks up this public static field by the name CREATOR when it rebuilds a Student
     * from a Parcel, so it must keep that name.
     */
    public static final Parcelable.Creator<Student> CREATOR = new Parcelable.Creator<Student>() {
        @Override
        public Student createFromParcel(Parcel in) {
            // Same order as writeToParcel.
            Student student = new Student();
            student.id = in.readLong();
            student.studentId = in.readString();
            // writeString accepts null and readString returns it as null, so unset string fields
            // round-trip as null.
            student.name = in.readString();
            student.secondaryName = in.readString();
            student.firstNameEn = in.readString();
            student.lastNameEn = in.readString();
            student.firstNameTh = in.readString();
            student.lastNameTh = in.readString();
            student.firstNameCn = in.readString();
            student.lastNameCn = in.readString();
            student.gender = in.readString();
            student.photoUrl = in.readString();
            student.gpa = in.readDouble();
            student.credit = in.readInt();
            student.batch = in.readString();
            student.faculty = in.readString();
            student.facultyName = in.readString();
            student.facultyAlternativeName = in.readString();
            student.subFacultyName = in.readString();
            student.subFacultyAlternativeName = in.readString();
            return student;
        }

        @Override
        public Student[] newArray(int size) {
            // The array starts filled with nulls; the Parcel fills it when a Student array is
            // read.
            return new Student[size];
        }
    };
}
