/*
 * Describes an enrolled course section: code, names in three languages, credit, paid flag, remark,
 * colour, a list of EnrollmentClassDetail meetings and an optional Examination. It is read from
 * JSON by the SerializedName keys and passed as a Parcelable. Parceling nests: writeToParcel
 * writes its own fields, then hands each class detail and the examination to their own
 * writeToParcel. The creator reads them back through EnrollmentClassDetail.CREATOR and
 * Examination.CREATOR in the same order. The two nullable members are each preceded by a 1/0
 * presence marker, and getClassSchedules hides a null list behind an empty one.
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

public final class EnrollmentCourse implements Parcelable {
    @SerializedName(value = "code")
    public final String code;

    @SerializedName(value = "nameEn")
    public final String nameEn;

    @SerializedName(value = "nameTh")
    public final String nameTh;

    @SerializedName(value = "nameCn")
    public final String nameCn;

    @SerializedName(value = "credit")
    private final int credit;

    @SerializedName(value = "sectionNumber")
    public final String sectionNumber;

    @SerializedName(value = "isPaid")
    private final boolean isPaid;

    @SerializedName(value = "remark")
    public final String remark;

    @SerializedName(value = "colorCode")
    public final String colorCode;

    @SerializedName(value = "classSchedules")
    private final List<EnrollmentClassDetail> classSchedules;

    @SerializedName(value = "examination")
    public final Examination examination;

    /**
     * The seven String parameters throw when null. classSchedules and examination are not checked
     * and may be null.
     */
    public EnrollmentCourse(
            String code,
            String nameEn,
            String nameTh,
            String nameCn,
            int credit,
            String sectionNumber,
            boolean isPaid,
            String remark,
            String colorCode,
            List<EnrollmentClassDetail> classSchedules,
            Examination examination) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(nameEn, "nameEn");
        Intrinsics.checkNotNullParameter(nameTh, "nameTh");
        Intrinsics.checkNotNullParameter(nameCn, "nameCn");
        Intrinsics.checkNotNullParameter(sectionNumber, "sectionNumber");
        Intrinsics.checkNotNullParameter(remark, "remark");
        Intrinsics.checkNotNullParameter(colorCode, "colorCode");

        this.code = code;
        this.nameEn = nameEn;
        this.nameTh = nameTh;
        this.nameCn = nameCn;
        this.credit = credit;
        this.sectionNumber = sectionNumber;
        this.isPaid = isPaid;
        this.remark = remark;
        this.colorCode = colorCode;
        this.classSchedules = classSchedules;
        this.examination = examination;
    }

    /**
     * Defaults to empty strings, credit 0, unpaid, colour "#000000", an empty schedule list and no
     * examination. Gson keeps these values for keys missing from the JSON when it builds through
     * this constructor.
     */
    private EnrollmentCourse() {
        this(
                "",
                "",
                "",
                "",
                0,
                "",
                false,
                "",
                "#000000",
                (List) CollectionsKt.emptyList(),
                null
        );
    }

    /**
     * Returns the stored list itself, or an empty list when the field is null, so callers can
     * iterate without a null check.
     */
    public final List<EnrollmentClassDetail> getClassSchedules() {
        if (this.classSchedules == null) {
            return (List) CollectionsKt.emptyList();
        }
        return this.classSchedules;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.code);
        parcel.writeString(this.nameEn);
        parcel.writeString(this.nameTh);
        parcel.writeString(this.nameCn);
        parcel.writeInt(this.credit);
        parcel.writeString(this.sectionNumber);
        parcel.writeInt(this.isPaid ? 1 : 0);
        parcel.writeString(this.remark);
        parcel.writeString(this.colorCode);
        Collection schedules;
        // The list is written as marker 1, then its size, then each detail's record back to back,
        // or as a lone 0 when null. Example: two details write 1, 2, then two full records; an
        // empty list writes 1, 0, so null and empty stay distinct.
        if ((schedules = this.classSchedules) != null) {
            parcel.writeInt(1);
            parcel.writeInt(schedules.size());

            Iterator iterator = schedules.iterator();

            while (iterator.hasNext()) {
                EnrollmentClassDetail classDetail = (EnrollmentClassDetail) iterator.next();
                // The flags argument is 0 because class details write the same fields whatever the
                // flags.
                classDetail.writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }

        Examination value;
        // Writes marker 1 followed by the examination's record, or 0 alone when there is none.
        if ((value = this.examination) != null) {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
    }

    public static final Parcelable.Creator CREATOR = new EnrollmentCourse.EnrollmentCourseCreator();

    public static final class EnrollmentCourseCreator implements Parcelable.Creator {
        @Override
        public Object[] newArray(int size) {
            return new EnrollmentCourse[size];
        }

        @Override
        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            String code = parcel.readString();
            String nameEn = parcel.readString();
            String nameTh = parcel.readString();
            String nameCn = parcel.readString();
            int credit = parcel.readInt();
            String sectionNumber = parcel.readString();
            boolean isPaid = parcel.readInt() != 0;
            String remark = parcel.readString();
            String colorCode = parcel.readString();
            ArrayList<EnrollmentClassDetail> _classSchedules;
            // Reads the marker, then the count, then one class detail per count. The loop counts i
            // down to 0, so a count of 3 reads three records. Marker 0 restores null rather than
            // an empty list.
            if (parcel.readInt() != 0) {
                int i = parcel.readInt();
                _classSchedules = new ArrayList<>(i);
                for (; i != 0; i--) {
                    _classSchedules.add((EnrollmentClassDetail) EnrollmentClassDetail.CREATOR.createFromParcel(parcel));
                }

            } else {
                _classSchedules = null;
            }
            // The examination marker is read only after the whole schedule list, matching the
            // write order.
            Examination examination = parcel.readInt() != 0 ? (Examination) Examination.CREATOR.createFromParcel(parcel) : null;
            return new EnrollmentCourse(
                    code,
                    nameEn,
                    nameTh,
                    nameCn,
                    credit,
                    sectionNumber,
                    isPaid,
                    remark,
                    colorCode,
                    _classSchedules,
                    examination
            );
        }
    }

    @Override
    public String toString() {
        return "EnrollmentCourse(code=" + this.code + ", nameEn=" + this.nameEn + ", nameTh=" + this.nameTh + ", nameCn=" + this.nameCn + ", credit=" + this.credit + ", sectionNumber=" + this.sectionNumber + ", isPaid=" + this.isPaid + ", remark=" + this.remark + ", colorCode=" + this.colorCode + ", _classSchedules=" + this.classSchedules + ", examination=" + this.examination + ')';
    }

    @Override
    public int hashCode() {
        String s;
        // Folds code, the names, credit and sectionNumber with multiplier 31, null counting as 0.
        // The trailing *31 leaves room for isPaid, which adds 1 or 0.
        int result = ((((((((((((this.code != null ? this.code.hashCode() : 0) * 31) + (this.nameEn != null ? this.nameEn.hashCode() : 0)) * 31) + (this.nameTh != null ? this.nameTh.hashCode() : 0)) * 31) + (this.nameCn != null ? this.nameCn.hashCode() : 0)) * 31) + this.credit) * 31) + (this.sectionNumber != null ? this.sectionNumber.hashCode() : 0)) * 31);
        result = (this.isPaid ? result + 1 : result + 0) * 31;
        result += (this.remark != null ? this.remark.hashCode() : 0);
        s = this.colorCode;
        result = (result * 31) + (s != null ? s.hashCode() : 0);
        result *= 31;
        List schedules = this.classSchedules;
        // List.hashCode combines the elements' hashes in order, so this value depends on each
        // EnrollmentClassDetail's hashCode and on schedule order. A null list adds 0.
        result = (result + (schedules != null ? schedules.hashCode() : 0)) * 31;
        Examination exam;
        if ((exam = this.examination) != null) {
            result += exam.hashCode();
        } else {
            result += 0;
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // The schedule lists are equal only with equal elements in the same order. A null list is
        // not equal to an empty one, even though getClassSchedules returns an empty list for both.
        return this == o || o instanceof EnrollmentCourse && Intrinsics.areEqual(this.code, ((EnrollmentCourse) o).code) &&
                Intrinsics.areEqual(this.nameEn, ((EnrollmentCourse) o).nameEn) &&
                Intrinsics.areEqual(this.nameTh, ((EnrollmentCourse) o).nameTh) &&
                Intrinsics.areEqual(this.nameCn, ((EnrollmentCourse) o).nameCn) &&
                this.credit == ((EnrollmentCourse) o).credit &&
                Intrinsics.areEqual(this.sectionNumber, ((EnrollmentCourse) o).sectionNumber) &&
                this.isPaid == ((EnrollmentCourse) o).isPaid &&
                Intrinsics.areEqual(this.remark, ((EnrollmentCourse) o).remark) &&
                Intrinsics.areEqual(this.colorCode, ((EnrollmentCourse) o).colorCode) &&
                Intrinsics.areEqual(this.classSchedules, ((EnrollmentCourse) o).classSchedules) &&
                Intrinsics.areEqual(this.examination, ((EnrollmentCourse) o).examination);
    }
}
