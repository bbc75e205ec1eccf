/*
 * Holds one academic calendar event read from JSON by the @SerializedName keys. It carries
 * English, Thai and Chinese titles and descriptions, a start and end Date, and a color string.
 * Both constructors are private, so code outside the class cannot call them. The no-argument
 * constructor fills every field with a non-null default: empty strings, the current time for both
 * dates, and "#000000" for colorCode. If an instance is built through that constructor and then
 * populated, any key missing from the input keeps its default. equals, hashCode and toString all
 * cover the same twelve fields in declaration order, so equal events always hash alike.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

public final class AcademicCalendarEvent {

    @SerializedName(value = "viewLevel")
    private final String viewLevel;
    /**
     * The constructor has no parameter for this flag and always sets it to false, and no code in
     * the class sets it to true.
     */
    @SerializedName(value = "isAllDay")
    private final boolean isAllDay;
    @SerializedName(value = "type")
    public final String type;
    /**
     * The Date references are final, but the Date objects are mutable. Nothing checks that endedAt
     * comes after startedAt.
     */
    @SerializedName(value = "startedAt")
    public final Date startedAt;
    @SerializedName(value = "endedAt")
    public final Date endedAt;
    @SerializedName(value = "titleEn")
    public final String titleEn;
    @SerializedName(value = "titleTh")
    public final String titleTh;
    @SerializedName(value = "titleCn")
    public final String titleCn;
    @SerializedName(value = "descriptionEn")
    private final String descriptionEn;
    @SerializedName(value = "descriptionTh")
    private final String descriptionTh;
    @SerializedName(value = "descriptionCn")
    private final String descriptionCn;
    @SerializedName(value = "colorCode")
    public final String colorCode;

    /**
     * Every argument must be non-null; Intrinsics.checkParameterIsNotNull is given each value with its parameter name
     * and is called before any field is set.
     */
    private AcademicCalendarEvent(String viewLevel, String type, Date startedAt, Date endedAt, String titleEn, String titleTh, String titleCn, String descriptionEn, String descriptionTh, String descriptionCn, String colorCode) {
        Intrinsics.checkParameterIsNotNull(viewLevel, "viewLevel");
        Intrinsics.checkParameterIsNotNull(type, "type");
        Intrinsics.checkParameterIsNotNull(startedAt, "startedAt");
        Intrinsics.checkParameterIsNotNull(endedAt, "endedAt");
        Intrinsics.checkParameterIsNotNull(titleEn, "titleEn");
        Intrinsics.checkParameterIsNotNull(titleTh, "titleTh");
        Intrinsics.checkParameterIsNotNull(titleCn, "titleCn");
        Intrinsics.checkParameterIsNotNull(descriptionEn, "descriptionEn");
        Intrinsics.checkParameterIsNotNull(descriptionTh, "descriptionTh");
        Intrinsics.checkParameterIsNotNull(descriptionCn, "descriptionCn");
        Intrinsics.checkParameterIsNotNull(colorCode, "colorCode");
        this.viewLevel = viewLevel;
        this.isAllDay = false;
        this.type = type;
        this.startedAt = startedAt;
        this.endedAt = endedAt;
        this.titleEn = titleEn;
        this.titleTh = titleTh;
        this.titleCn = titleCn;
        this.descriptionEn = descriptionEn;
        this.descriptionTh = descriptionTh;
        this.descriptionCn = descriptionCn;
        this.colorCode = colorCode;
    }

    /**
     * The two new Date() calls each take the time when they run, so they can differ by a
     * millisecond. Default instances made at different moments are unequal because Date equality
     * compares milliseconds.
     */
    private AcademicCalendarEvent() {
        this("", "", new Date(), new Date(), "", "", "", "", "", "", "#000000");
    }

    @Override
    public final String toString() {
        // Private fields such as viewLevel and the three descriptions appear here even though the
        // class exposes no getter for them.
        String text = "AcademicCalendarEvent(viewLevel=" + this.viewLevel + ", isAllDay=" + this.isAllDay + ", type=" + this.type + ", startedAt=" + this.startedAt + ", endedAt=" + this.endedAt + ", titleEn=" + this.titleEn + ", titleTh=" + this.titleTh + ", titleCn=" + this.titleCn + ", descriptionEn=" + this.descriptionEn + ", descriptionTh=" + this.descriptionTh + ", descriptionCn=" + this.descriptionCn + ", colorCode=" + this.colorCode + ")";
        return text;
    }

    @Override
    public final int hashCode() {
        String viewLevel = this.viewLevel;
        // Each step adds a field's hash to the running total and multiplies by 31, and int
        // overflow simply wraps. The constructor rejects nulls, so a field can only be null if it
        // is written after construction; in that case it counts as 0.
        int result = (viewLevel != null ? viewLevel.hashCode() : 0) * 31;
        int allDay = this.isAllDay ? 1 : 0;
        result = (result + allDay) * 31;
        String type = this.type;
        result = (result + (type != null ? type.hashCode() : 0)) * 31;
        Date startedAt = this.startedAt;
        result = (result + (startedAt != null ? startedAt.hashCode() : 0)) * 31;
        Date endedAt = this.endedAt;
        result = (result + (endedAt != null ? endedAt.hashCode() : 0)) * 31;
        String titleEn = this.titleEn;
        result = (result + (titleEn != null ? titleEn.hashCode() : 0)) * 31;
        String titleTh = this.titleTh;
        result = (result + (titleTh != null ? titleTh.hashCode() : 0)) * 31;
        String titleCn = this.titleCn;
        result = (result + (titleCn != null ? titleCn.hashCode() : 0)) * 31;
        String descriptionEn = this.descriptionEn;
        result = (result + (descriptionEn != null ? descriptionEn.hashCode() : 0)) * 31;
        String descriptionTh = this.descriptionTh;
        result = (result + (descriptionTh != null ? descriptionTh.hashCode() : 0)) * 31;
        String descriptionCn = this.descriptionCn;
        result = (result + (descriptionCn != null ? descriptionCn.hashCode() : 0)) * 31;
        String colorCode = this.colorCode;
        return result + (colorCode != null ? colorCode.hashCode() : 0);
    }

    @Override
    public final boolean equals(Object object) {
        // The identity check returns true at once. instanceof is false for null, so null and other
        // types return false. The field comparisons short-circuit at the first mismatch, and
        // Intrinsics.areEqual treats two nulls as equal.
        if (this != object) {
            if (object instanceof AcademicCalendarEvent) {
                AcademicCalendarEvent academicCalendarEvent = (AcademicCalendarEvent)object;
                if (Intrinsics.areEqual(this.viewLevel, academicCalendarEvent.viewLevel) && this.isAllDay == academicCalendarEvent.isAllDay && Intrinsics.areEqual(this.type, academicCalendarEvent.type) && Intrinsics.areEqual(this.startedAt, academicCalendarEvent.startedAt) && Intrinsics.areEqual(this.endedAt, academicCalendarEvent.endedAt) && Intrinsics.areEqual(this.titleEn, academicCalendarEvent.titleEn) && Intrinsics.areEqual(this.titleTh, academicCalendarEvent.titleTh) && Intrinsics.areEqual(this.titleCn, academicCalendarEvent.titleCn) && Intrinsics.areEqual(this.descriptionEn, academicCalendarEvent.descriptionEn) && Intrinsics.areEqual(this.descriptionTh, academicCalendarEvent.descriptionTh) && Intrinsics.areEqual(this.descriptionCn, academicCalendarEvent.descriptionCn) && Intrinsics.areEqual(this.colorCode, academicCalendarEvent.colorCode)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
