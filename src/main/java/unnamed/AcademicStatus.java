/*
 * Describes one academic standing: an id, English and Thai names, and GPA and credit bounds stored
 * as doubles, read from JSON by the @SerializedName keys. The public no-argument constructor is
 * the only public way to build an instance. It passes two empty strings to the private
 * constructor, which sets the id and all four numeric bounds to 0. equals compares each double
 * with Double.compare and hashCode hashes each double's bit pattern, so equal statuses always hash
 * alike.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class AcademicStatus {
    @SerializedName(value = "id")
    public final long id;
    @SerializedName(value = "nameEn")
    public final String nameEn;
    @SerializedName(value = "nameTh")
    public final String nameTh;
    @SerializedName(value = "gpaStarted")
    public final double gpaStarted;
    @SerializedName(value = "gpaEnded")
    public final double gpaEnded;
    @SerializedName(value = "creditStarted")
    public final double creditStarted;
    @SerializedName(value = "creditEnded")
    public final double creditEnded;

    /**
     * Only the two names are parameters, and both must be non-null.
     */
    private AcademicStatus(String nameEn, String nameTh) {
        Intrinsics.checkParameterIsNotNull(nameEn, "nameEn");
        Intrinsics.checkParameterIsNotNull(nameTh, "nameTh");
        this.id = 0L;
        this.nameEn = nameEn;
        this.nameTh = nameTh;
        this.gpaStarted = 0.0;
        this.gpaEnded = 0.0;
        this.creditStarted = 0.0;
        this.creditEnded = 0.0;
    }

    public AcademicStatus() {
        this("", "");
    }

    @Override
    public final String toString() {
        return "AcademicStatus(id=" + this.id + ", nameEn=" + this.nameEn + ", nameTh=" + this.nameTh + ", gpaStarted=" + this.gpaStarted + ", gpaEnded=" + this.gpaEnded + ", creditStarted=" + this.creditStarted + ", creditEnded=" + this.creditEnded + ")";
    }

    @Override
    public final int hashCode() {
        long id = this.id;
        String nameEn = this.nameEn;
        // The 64-bit id is folded by XOR-ing its high and low halves. Example with id 1 and nameEn
        // null: (1*31+0)*31 = 961 before nameTh is added.
        int result = ((int)(id ^ id >>> 32) * 31 + (nameEn != null ? nameEn.hashCode() : 0)) * 31;
        String nameTh = this.nameTh;
        result = (result + (nameTh != null ? nameTh.hashCode() : 0)) * 31;
        long bits = Double.doubleToLongBits(this.gpaStarted);
        result = (result + (int)(bits ^ bits >>> 32)) * 31;
        bits = Double.doubleToLongBits(this.gpaEnded);
        result = (result + (int)(bits ^ bits >>> 32)) * 31;
        bits = Double.doubleToLongBits(this.creditStarted);
        result = (result + (int)(bits ^ bits >>> 32)) * 31;
        bits = Double.doubleToLongBits(this.creditEnded);
        // The XOR operands are in the reverse order from the lines above, which gives the same
        // value because XOR is commutative.
        return result + (int)(bits >>> 32 ^ bits);
    }

    @Override
    public final boolean equals(Object object) {
        if (this != object) {
            if (object instanceof AcademicStatus) {
                AcademicStatus academicStatus = (AcademicStatus)object;
                // The id is compared first as a plain long. Double.compare makes 0.0 and -0.0
                // unequal, which matches the distinct bit patterns hashed above.
                if (this.id == academicStatus.id && Intrinsics.areEqual(this.nameEn, academicStatus.nameEn) && Intrinsics.areEqual(this.nameTh, academicStatus.nameTh) && Double.compare(this.gpaStarted, academicStatus.gpaStarted) == 0 && Double.compare(this.gpaEnded, academicStatus.gpaEnded) == 0 && Double.compare(this.creditStarted, academicStatus.creditStarted) == 0 && Double.compare(this.creditEnded, academicStatus.creditEnded) == 0) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
