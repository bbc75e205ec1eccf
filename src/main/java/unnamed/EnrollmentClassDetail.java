/*
 * Describes one scheduled class meeting of a course section: course code and names in three
 * languages, section, colour, day, morning flag, start and end time, room, instructor code and
 * names, and a remark. Instances are built from JSON by the SerializedName keys and passed between
 * Android components as a Parcelable. A Parcel is read positionally, so writeToParcel and the
 * nested creator's createFromParcel must list the fields in exactly the same order and with the
 * same types. A handful of setters let course-level text fields be replaced after construction,
 * each rejecting null.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

public final class EnrollmentClassDetail implements Parcelable {
    @SerializedName(value = "courseCode")
    public String courseCode;

    @SerializedName(value = "courseNameEn")
    public String courseNameEn;

    @SerializedName(value = "courseNameTh")
    public String courseNameTh;

    @SerializedName(value = "courseNameCn")
    public String courseNameCn;

    @SerializedName(value = "sectionNumber")
    public String sectionNumber;

    @SerializedName(value = "colorCode")
    public String colorCode;

    @SerializedName(value = "day")
    public final int day;

    @SerializedName(value = "isMorning")
    private final boolean isMorning;

    @SerializedName(value = "startTime")
    public final String startTime;

    @SerializedName(value = "endTime")
    public final String endTime;

    @SerializedName(value = "room")
    public final String room;

    @SerializedName(value = "instructorCode")
    private final String instructorCode;

    @SerializedName(value = "instructorNameEn")
    public final String instructorNameEn;

    @SerializedName(value = "instructorNameTh")
    public final String instructorNameTh;

    @SerializedName(value = "instructorNameCn")
    private final String instructorNameCn;

    @SerializedName(value = "remark")
    public String remark;

    /**
     * Every String parameter is checked and throws when null; only day and isMorning, being
     * primitives, go unchecked. Callers must pass empty strings rather than null for absent
     * values.
     */
    public EnrollmentClassDetail(String courseCode,
                                 String courseNameEn,
                                 String courseNameTh,
                                 String courseNameCn,
                                 String sectionNumber,
                                 String colorCode,
                                 int day,
                                 boolean isMorning,
                                 String startTime,
                                 String endTime,
                                 String room,
                                 String instructorCode,
                                 String instructorNameEn,
                                 String instructorNameTh,
                                 String instructorNameCn,
                                 String remark) {
        Intrinsics.checkNotNullParameter(courseCode, "courseCode");
        Intrinsics.checkNotNullParameter(courseNameEn, "courseNameEn");
        Intrinsics.checkNotNullParameter(courseNameTh, "courseNameTh");
        Intrinsics.checkNotNullParameter(courseNameCn, "courseNameCn");
        Intrinsics.checkNotNullParameter(sectionNumber, "sectionNumber");
        Intrinsics.checkNotNullParameter(colorCode, "colorCode");
        Intrinsics.checkNotNullParameter(startTime, "startTime");
        Intrinsics.checkNotNullParameter(endTime, "endTime");
        Intrinsics.checkNotNullParameter(room, "room");
        Intrinsics.checkNotNullParameter(instructorCode, "instructorCode");
        Intrinsics.checkNotNullParameter(instructorNameEn, "instructorNameEn");
        Intrinsics.checkNotNullParameter(instructorNameTh, "instructorNameTh");
        Intrinsics.checkNotNullParameter(instructorNameCn, "instructorNameCn");
        Intrinsics.checkNotNullParameter(remark, "remark");
        this.courseCode = courseCode;
        this.courseNameEn = courseNameEn;
        this.courseNameTh = courseNameTh;
        this.courseNameCn = courseNameCn;
        this.sectionNumber = sectionNumber;
        this.colorCode = colorCode;
        this.day = day;
        this.isMorning = isMorning;
        this.startTime = startTime;
        this.endTime = endTime;
        this.room = room;
        this.instructorCode = instructorCode;
        this.instructorNameEn = instructorNameEn;
        this.instructorNameTh = instructorNameTh;
        this.instructorNameCn = instructorNameCn;
        this.remark = remark;
    }

    /**
     * Supplies defaults of empty strings, day 0, isMorning false and the colour from
     * ApiConfig.getBackgroundColor(). Gson uses a no-argument constructor when one exists, so
     * fields absent from the JSON keep these values.
     */
    private EnrollmentClassDetail() {
        this(
                "",
                "",
                "",
                "",
                "",
                ApiConfig.getBackgroundColor(),
                0,
                false,
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                ""
        );
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcelled data holds only strings and ints, with no file
        // descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.courseCode);
        parcel.writeString(this.courseNameEn);
        parcel.writeString(this.courseNameTh);
        parcel.writeString(this.courseNameCn);
        parcel.writeString(this.sectionNumber);
        parcel.writeString(this.colorCode);
        parcel.writeInt(this.day);
        // A boolean goes out as the int 1 or 0 and comes back through readInt() != 0, so any
        // nonzero value reads as true.
        parcel.writeInt(this.isMorning ? 1 : 0);
        parcel.writeString(this.startTime);
        parcel.writeString(this.endTime);
        parcel.writeString(this.room);
        parcel.writeString(this.instructorCode);
        parcel.writeString(this.instructorNameEn);
        parcel.writeString(this.instructorNameTh);
        parcel.writeString(this.instructorNameCn);
        parcel.writeString(this.remark);
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild instances.
     * EnrollmentCourse also calls it directly for each nested class detail.
     */
    public static final Parcelable.Creator CREATOR = new EnrollmentClassDetailCreator();

    public static final class EnrollmentClassDetailCreator implements Parcelable.Creator {
        @Override
        public Object[] newArray(int size) {
            // Supplies a correctly typed array so Parcel can build arrays of this class.
            return new EnrollmentClassDetail[size];
        }

        @Override
        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            // Reads in the same order writeToParcel wrote: six strings, day, the morning int, then
            // eight strings. A null string read back makes the constructor throw.
            return new EnrollmentClassDetail(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString());
        }
    }

    @Override
    public String toString() {
        return "EnrollmentClassDetail(courseCode=" + this.courseCode + ", courseNameEn=" + this.courseNameEn + ", courseNameTh=" + this.courseNameTh + ", courseNameCn=" + this.courseNameCn + ", sectionNumber=" + this.sectionNumber + ", colorCode=" + this.colorCode + ", day=" + this.day + ", isMorning=" + this.isMorning + ", startTime=" + this.startTime + ", endTime=" + this.endTime + ", room=" + this.room + ", instructorCode=" + this.instructorCode + ", instructorNameEn=" + this.instructorNameEn + ", instructorNameTh=" + this.instructorNameTh + ", instructorNameCn=" + this.instructorNameCn + ", remark=" + this.remark + ')';
    }

    @Override
    public int hashCode() {
        String s;
        // Multiplies by 31 and adds the next field's hash, null counting as 0, through colorCode
        // and then day. The trailing *31 makes room for isMorning.
        int result = (((((((((((((this.courseCode != null ? this.courseCode.hashCode() : 0) * 31) + (this.courseNameEn != null ? this.courseNameEn.hashCode() : 0)) * 31) + (this.courseNameTh != null ? this.courseNameTh.hashCode() : 0)) * 31) + (this.courseNameCn != null ? this.courseNameCn.hashCode() : 0)) * 31) + (this.sectionNumber != null ? this.sectionNumber.hashCode() : 0)) * 31) + (this.colorCode != null ? this.colorCode.hashCode() : 0)) * 31) + this.day) * 31;
        // isMorning adds 1 when true and 0 when false. The remaining string fields are then folded
        // in the same 31-multiplier pattern, in declaration order.
        result = (this.isMorning ? result + 1 : result + 0) * 31;
        result += (this.startTime != null ? this.startTime.hashCode() : 0);
        s = this.endTime;
        result = (result * 31) + (s != null ? s.hashCode() : 0);
        s = this.room;
        result = (result * 31) + (s != null ? s.hashCode() : 0);
        s = this.instructorCode;
        result = (result * 31) + (s != null ? s.hashCode() : 0);
        s = this.instructorNameEn;
        result = (result * 31) + (s != null ? s.hashCode() : 0);
        s = this.instructorNameTh;
        result = (result * 31) + (s != null ? s.hashCode() : 0);
        s = this.instructorNameCn;
        result = (result * 31) + (s != null ? s.hashCode() : 0);
        s = this.remark;
        return (result * 31) + (s != null ? s.hashCode() : 0);
    }

    @Override
    public boolean equals(Object o) {
        // Compares all sixteen fields, including the private isMorning, instructorCode and
        // instructorNameCn, so objects with the same course and time but different instructors are
        // not equal.
        return this == o || o instanceof EnrollmentClassDetail &&
                Intrinsics.areEqual(this.courseCode, ((EnrollmentClassDetail) o).courseCode) &&
                Intrinsics.areEqual(this.courseNameEn, ((EnrollmentClassDetail) o).courseNameEn) &&
                Intrinsics.areEqual(this.courseNameTh, ((EnrollmentClassDetail) o).courseNameTh) &&
                Intrinsics.areEqual(this.courseNameCn, ((EnrollmentClassDetail) o).courseNameCn) &&
                Intrinsics.areEqual(this.sectionNumber, ((EnrollmentClassDetail) o).sectionNumber) &&
                Intrinsics.areEqual(this.colorCode, ((EnrollmentClassDetail) o).colorCode) &&
                this.day == ((EnrollmentClassDetail) o).day &&
                this.isMorning == ((EnrollmentClassDetail) o).isMorning &&
                Intrinsics.areEqual(this.startTime, ((EnrollmentClassDetail) o).startTime) &&
                Intrinsics.areEqual(this.endTime, ((EnrollmentClassDetail) o).endTime) &&
                Intrinsics.areEqual(this.room, ((EnrollmentClassDetail) o).room) &&
                Intrinsics.areEqual(this.instructorCode, ((EnrollmentClassDetail) o).instructorCode) &&
                Intrinsics.areEqual(this.instructorNameEn, ((EnrollmentClassDetail) o).instructorNameEn) &&
                Intrinsics.areEqual(this.instructorNameTh, ((EnrollmentClassDetail) o).instructorNameTh) &&
                Intrinsics.areEqual(this.instructorNameCn, ((EnrollmentClassDetail) o).instructorNameCn) &&
                Intrinsics.areEqual(this.remark, ((EnrollmentClassDetail) o).remark);
    }

    /**
     * Six setters exist (courseCode, courseNameTh, courseNameEn, colorCode, sectionNumber,
     * remark), each rejecting null. Changing a field changes hashCode, so an instance must not be
     * mutated while it is a key or set element in a hash-based collection.
     */
    public final void setCourseCode(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.courseCode = value;
    }

    public final void setCourseNameTh(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.courseNameTh = value;
    }

    public final void setCourseNameEn(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.courseNameEn = value;
    }

    public final void setColorCode(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.colorCode = value;
    }

    public final void setSectionNumber(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.sectionNumber = value;
    }

    public final void setRemark(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.remark = value;
    }
}
