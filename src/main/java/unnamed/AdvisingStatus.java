/*
 * Holds three yes/no flags for one semester and that semester, read from JSON by the
 * @SerializedName keys. The public mask constructor lets callers replace any argument with its
 * default: false for a flag, or new Semester((byte) 0) for the semester. The public no-argument
 * constructor uses that path with every default selected. The three flags are not final.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class AdvisingStatus {

    /**
     * Because the flags can be changed after construction, changing one after storing the object
     * in a hash-based collection changes its hash code.
     */
    @SerializedName(value = "isAdvised")
    public boolean isAdvised;
    @SerializedName(value = "isRegistrationAllowed")
    public boolean isRegistrationAllowed;
    @SerializedName(value = "isPaymentAllowed")
    public boolean isPaymentAllowed;
    @SerializedName(value = "semester")
    public final Semester semester;

    private AdvisingStatus(boolean isAdvised, boolean isRegistrationAllowed, boolean isPaymentAllowed, Semester semester) {
        this.isAdvised = isAdvised;
        this.isRegistrationAllowed = isRegistrationAllowed;
        this.isPaymentAllowed = isPaymentAllowed;
        this.semester = semester;
    }

    // Each set bit of defaultsMask replaces the matching argument with its default value.
    public AdvisingStatus(boolean isAdvised, boolean isRegistrationAllowed, boolean isPaymentAllowed, Semester semester, int defaultsMask) {
        // Example: mask 5 is bits 1 and 4, so isAdvised and isPaymentAllowed become false, while
        // isRegistrationAllowed and semester keep the values passed in.
        this((defaultsMask & 1) != 0 ? false : isAdvised, (defaultsMask & 2) != 0 ? false : isRegistrationAllowed, (defaultsMask & 4) != 0 ? false : isPaymentAllowed,
                (defaultsMask & 8) != 0 ? new Semester((byte) 0) : semester);
    }

    public AdvisingStatus() {
        // Mask 15 sets all four bits, so the null semester argument is ignored and a new
        // Semester((byte) 0) is stored.
        this(false, false, false, null, 15);
    }

    @Override
    public final String toString() {
        return "AdvisingStatus(isAdvised=" + this.isAdvised + ", isRegistrationAllowed=" + this.isRegistrationAllowed + ", isPaymentAllowed=" + this.isPaymentAllowed + ", semester=" + this.semester + ")";
    }

    @Override
    public final int hashCode() {
        // Each true flag adds 1 before multiplying by 31. Example with all three true and semester
        // null: ((1*31+1)*31+1)*31 = 30783, and adding 0 gives 30783.
        int result = (this.isAdvised ? 1 : 0) * 31;
        result = (result + (this.isRegistrationAllowed ? 1 : 0)) * 31;
        result = (result + (this.isPaymentAllowed ? 1 : 0)) * 31;
        Semester semester = this.semester;
        return result + (semester != null ? semester.hashCode() : 0);
    }

    @Override
    public final boolean equals(Object object) {
        if (this != object) {
            if (object instanceof AdvisingStatus) {
                AdvisingStatus advisingStatus = (AdvisingStatus)object;
                // The semester comparison uses Semester.equals through Intrinsics.areEqual, which
                // also treats two nulls as equal.
                if (this.isAdvised == advisingStatus.isAdvised && this.isRegistrationAllowed == advisingStatus.isRegistrationAllowed && this.isPaymentAllowed == advisingStatus.isPaymentAllowed && Intrinsics.areEqual(this.semester, advisingStatus.semester)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
