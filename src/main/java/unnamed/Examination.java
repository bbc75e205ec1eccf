/*
 * Pairs an optional midterm and an optional final ExaminationDetail. The JSON key "final" maps to
 * the field finalExam, since final is a Java keyword. In the parcel record, midterm and then final
 * each appear as a 1/0 presence marker followed by that detail's own fields when present.
 * createFromParcel reads back in the same order, and both values may be null.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

public final class Examination implements Parcelable {
    @SerializedName(value = "midterm")
    public final ExaminationDetail midterm;

    @SerializedName(value = "final")
    public final ExaminationDetail finalExam;

    public Examination(ExaminationDetail midterm, ExaminationDetail finalExam) {
        this.midterm = midterm;
        this.finalExam = finalExam;
    }

    /**
     * Leaves both details null when no JSON values are supplied.
     */
    private Examination() {
        this(null, null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        ExaminationDetail detail;
        // Example: midterm null with a final present writes 0, then 1, then the final's fields.
        // Reading consumes the markers in that same order.
        if ((detail = this.midterm) != null) {
            parcel.writeInt(1);
            detail.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }

        if ((detail = this.finalExam) != null) {
            parcel.writeInt(1);
            detail.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
    }

    public static final Parcelable.Creator CREATOR = new ExaminationCreator();

    public static final class ExaminationCreator implements Parcelable.Creator {
        @Override
        public Object[] newArray(int size) {
            return new Examination[size];
        }

        @Override
        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            ExaminationDetail midterm = parcel.readInt() != 0 ? (ExaminationDetail) ExaminationDetail.CREATOR.createFromParcel(parcel) : null;
            ExaminationDetail finalExam = parcel.readInt() != 0 ? (ExaminationDetail) ExaminationDetail.CREATOR.createFromParcel(parcel) : null;
            return new Examination(midterm, finalExam);
        }
    }

    @Override
    public String toString() {
        return "Examination(midterm=" + this.midterm + ", final=" + this.finalExam + ')';
    }

    @Override
    public int hashCode() {
        // Combines the two hashes with multiplier 31, counting null as 0, so swapping midterm and
        // final usually changes the result.
        return ((this.midterm != null ? this.midterm.hashCode() : 0) * 31) + (this.finalExam != null ? this.finalExam.hashCode() : 0);
    }

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof Examination && Intrinsics.areEqual(this.midterm, ((Examination) other).midterm) &&
                Intrinsics.areEqual(this.finalExam, ((Examination) other).finalExam);
    }
}
