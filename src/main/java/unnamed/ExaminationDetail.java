/*
 * Holds one exam entry: course code, names in English, Thai and Chinese, section, start and end
 * strings, room and date, with the JSON field names set by the Gson annotations. The object moves
 * between Android components through Parcel. writeToParcel writes the eight strings and then the
 * date in a fixed order, and the nested creator, published as CREATOR, reads them back in that
 * same order to rebuild the object. Equality, hashing and toString cover all nine fields.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Date;

/**
 * Parcelable value object for one exam entry. The date is the only field the constructor passes
 * through without an Intrinsics.checkParameterIsNotNull call, so it may be null.
 */
public final class ExaminationDetail implements Parcelable {

    /**
     * The five course and section fields are not final, so code can reassign them after
     * construction, even to null, unlike start, end, room and date.
     */
    @SerializedName("courseCode")
    public String courseCode;
    @SerializedName("courseNameEn")
    public String courseNameEn;
    @SerializedName("courseNameTh")
    public String courseNameTh;
    @SerializedName("courseNameCn")
    public String courseNameCn;
    @SerializedName("sectionNumber")
    public String sectionNumber;
    @SerializedName("start")
    public final String start;
    @SerializedName("end")
    public final String end;
    @SerializedName("room")
    public final String room;
    @SerializedName("date")
    public final Date date;

    /**
     * Each string argument is null-checked before any field is set, so a null string throws and
     * leaves no partly built object.
     */
    public ExaminationDetail(String courseCode, String courseNameEn, String courseNameTh, String courseNameCn, String sectionNumber, String start, String end, String room, Date date) {
        Intrinsics.checkParameterIsNotNull(courseCode, "courseCode");
        Intrinsics.checkParameterIsNotNull(courseNameEn, "courseNameEn");
        Intrinsics.checkParameterIsNotNull(courseNameTh, "courseNameTh");
        Intrinsics.checkParameterIsNotNull(courseNameCn, "courseNameCn");
        Intrinsics.checkParameterIsNotNull(sectionNumber, "sectionNumber");
        Intrinsics.checkParameterIsNotNull(start, "start");
        Intrinsics.checkParameterIsNotNull(end, "end");
        Intrinsics.checkParameterIsNotNull(room, "room");

        this.courseCode = courseCode;
        this.courseNameEn = courseNameEn;
        this.courseNameTh = courseNameTh;
        this.courseNameCn = courseNameCn;
        this.sectionNumber = sectionNumber;
        this.start = start;
        this.end = end;
        this.room = room;
        this.date = date;
    }

    /**
     * Chains to the main constructor with empty strings and a null date, which passes all eight
     * null checks.
     */
    private ExaminationDetail() {
        this("", "", "", "", "", "", "", "", null);
    }

    @Override
    public final boolean equals(Object o) {
        // Fields are compared directly, and Intrinsics.a is applied to each pair. If any field is added,
        // it must be added here, in hashCode, toString, writeToParcel and createFromParcel.
        if(this != o) {
            if(o instanceof ExaminationDetail) {
                ExaminationDetail other = (ExaminationDetail)o;
                if(Intrinsics.areEqual(this.courseCode, other.courseCode) && Intrinsics.areEqual(this.courseNameEn, other.courseNameEn) && Intrinsics.areEqual(this.courseNameTh, other.courseNameTh) && Intrinsics.areEqual(this.courseNameCn, other.courseNameCn) && Intrinsics.areEqual(this.sectionNumber, other.sectionNumber) && Intrinsics.areEqual(this.start, other.start) && Intrinsics.areEqual(this.end, other.end) && Intrinsics.areEqual(this.room, other.room) && Intrinsics.areEqual(this.date, other.date)) {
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
        // Builds the usual 31-based polynomial over the nine fields in declaration order, with a
        // null field counting as 0 and int overflow wrapping. For example, with every field null
        // except room, whose hash is 2, next becomes 31 * (0 + 2) = 62, and the null date adds 0,
        // so the result is 62.
        byte zero = 0;
        String value = this.courseCode;
        int result = 31 * (value != null?value.hashCode():0);
        value = this.courseNameEn;
        int next = 31 * (result + (value != null?value.hashCode():0));
        value = this.courseNameTh;
        result = 31 * (next + (value != null?value.hashCode():0));
        value = this.courseNameCn;
        next = 31 * (result + (value != null?value.hashCode():0));
        value = this.sectionNumber;
        result = 31 * (next + (value != null?value.hashCode():0));
        value = this.start;
        next = 31 * (result + (value != null?value.hashCode():0));
        value = this.end;
        result = 31 * (next + (value != null?value.hashCode():0));
        value = this.room;
        next = 31 * (result + (value != null?value.hashCode():0));
        Date dateValue = this.date;
        result = next + (dateValue != null?dateValue.hashCode():zero);
        return result;
    }

    @Override
    public final String toString() {
        return "ExaminationDetail(courseCode=" + this.courseCode + ", courseNameEn=" + this.courseNameEn + ", courseNameTh=" + this.courseNameTh + ", courseNameCn=" + this.courseNameCn + ", sectionNumber=" + this.sectionNumber + ", start=" + this.start + ", end=" + this.end + ", room=" + this.room + ", date=" + this.date + ")";
    }

    @Override
    public final int describeContents() {
        // No flags are reported because the parcel holds only strings and a serializable date.
        return 0;
    }

    /**
     * The write order must match the read order in createFromParcel. Adding, removing or
     * reordering a field here without the same change there shifts every later value.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeString(this.courseCode);
        parcel.writeString(this.courseNameEn);
        parcel.writeString(this.courseNameTh);
        parcel.writeString(this.courseNameCn);
        parcel.writeString(this.sectionNumber);
        parcel.writeString(this.start);
        parcel.writeString(this.end);
        parcel.writeString(this.room);
        // writeSerializable accepts a null date, and readSerializable later returns it as null.
        parcel.writeSerializable(this.date);
    }

    public static final class ExaminationDetailCreator implements Creator {
        /**
         * Reads the values in the order writeToParcel wrote them. If a string comes back null, for
         * example from a course field set to null before writing, the constructor throws.
         */
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "in");
            String courseCode = parcel.readString();

            String courseNameEn = parcel.readString();

            String courseNameTh = parcel.readString();

            String courseNameCn = parcel.readString();

            String mSectionNumber = parcel.readString();

            String mStart = parcel.readString();

            String mEnd = parcel.readString();

            String mRoom = parcel.readString();

            Serializable mDate = parcel.readSerializable();
            return new ExaminationDetail(courseCode, courseNameEn, courseNameTh, courseNameCn, mSectionNumber, mStart, mEnd, mRoom, (Date) mDate);
        }

        @Override
        public final Object[] newArray(int size) {
            // Returns a typed array of the requested size with every slot null.
            return new ExaminationDetail[size];
        }
    }

    /**
     * Android finds this public static field by the name CREATOR when unparcelling, so the name
     * must stay as it is.
     */
    public static final Parcelable.Creator CREATOR = new ExaminationDetailCreator();
}
