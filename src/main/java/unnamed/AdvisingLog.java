/*
 * Records one advising note: the instructor's English and Thai names, a profile image URL, the
 * message text, and creation and update times, read from JSON by the @SerializedName keys. Both
 * constructors are private. The no-argument one supplies empty strings and the current time for
 * both dates. id and createdAt are private and are read only by toString, equals and hashCode.
 * Those three methods walk all seven fields in declaration order, so equal logs always hash alike.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

public final class AdvisingLog {
    @SerializedName(value = "id")
    private final String id;
    @SerializedName(value = "instructorFullNameEn")
    public final String instructorFullNameEn;
    @SerializedName(value = "instructorFullNameTh")
    public final String instructorFullNameTh;
    @SerializedName(value = "instructorProfileImageUrl")
    public final String instructorProfileImageUrl;
    @SerializedName(value = "message")
    public final String message;
    @SerializedName(value = "createdAt")
    private final Date createdAt;
    @SerializedName(value = "updatedAt")
    public final Date updatedAt;

    /**
     * All seven arguments must be non-null. Each one is checked before any field is assigned.
     */
    private AdvisingLog(String id, String instructorFullNameEn, String instructorFullNameTh, String instructorProfileImageUrl, String message, Date createdAt, Date updatedAt) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(instructorFullNameEn, "instructorFullNameEn");
        Intrinsics.checkParameterIsNotNull(instructorFullNameTh, "instructorFullNameTh");
        Intrinsics.checkParameterIsNotNull(instructorProfileImageUrl, "instructorProfileImageUrl");
        Intrinsics.checkParameterIsNotNull(message, "message");
        Intrinsics.checkParameterIsNotNull(createdAt, "createdAt");
        Intrinsics.checkParameterIsNotNull(updatedAt, "updatedAt");
        this.id = id;
        this.instructorFullNameEn = instructorFullNameEn;
        this.instructorFullNameTh = instructorFullNameTh;
        this.instructorProfileImageUrl = instructorProfileImageUrl;
        this.message = message;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }

    private AdvisingLog() {
        // Both dates are taken from the clock separately, so default instances made at different
        // moments compare unequal.
        this("", "", "", "", "", new Date(), new Date());
    }

    @Override
    public final String toString() {
        return "AdvisingLog(id=" + this.id + ", instructorFullNameEn=" + this.instructorFullNameEn + ", instructorFullNameTh=" + this.instructorFullNameTh + ", instructorProfileImageUrl=" + this.instructorProfileImageUrl + ", message=" + this.message + ", createdAt=" + this.createdAt + ", updatedAt=" + this.updatedAt + ")";
    }

    @Override
    public final int hashCode() {
        String text = this.id;
        // nullHash stays 0 and serves only as the value for a null updatedAt in the final line.
        // The other fields use a literal 0.
        int nullHash = 0;
        // One local variable is reused for each string field in turn, but the order is still
        // declaration order: id, the two names, the image URL, then the message.
        int result = (text != null ? text.hashCode() : 0) * 31;
        text = this.instructorFullNameEn;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.instructorFullNameTh;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.instructorProfileImageUrl;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.message;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        Date createdAt = this.createdAt;
        result = (result + (createdAt != null ? createdAt.hashCode() : 0)) * 31;
        Date updatedAt = this.updatedAt;
        return result + (updatedAt != null ? updatedAt.hashCode() : nullHash);
    }

    @Override
    public final boolean equals(Object object) {
        if (this != object) {
            if (object instanceof AdvisingLog) {
                AdvisingLog advisingLog = (AdvisingLog)object;
                // Dates match only when their millisecond values are equal. The comparison stops
                // at the first field that differs.
                if (Intrinsics.areEqual(this.id, advisingLog.id) && Intrinsics.areEqual(this.instructorFullNameEn, advisingLog.instructorFullNameEn) && Intrinsics.areEqual(this.instructorFullNameTh, advisingLog.instructorFullNameTh) && Intrinsics.areEqual(this.instructorProfileImageUrl, advisingLog.instructorProfileImageUrl) && Intrinsics.areEqual(this.message, advisingLog.message) && Intrinsics.areEqual(this.createdAt, advisingLog.createdAt) && Intrinsics.areEqual(this.updatedAt, advisingLog.updatedAt)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
