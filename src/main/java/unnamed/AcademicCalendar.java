/*
 * Immutable Gson-mapped record of one calendar: an id, a semester label, a year, a month and a
 * list of events. Both constructors are private, so instances come from Gson, which calls the
 * no-argument constructor and then writes the JSON values into the fields reflectively. getEvents
 * is the only accessor for the event list and shields callers from a null field. equals, hashCode
 * and toString cover all five fields.
 */
package unnamed;

import kotlin.collections.CollectionsKt;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class AcademicCalendar {

    @SerializedName("id")
    private final String calendarId;

    @SerializedName("semester")
    public final String semester;

    @SerializedName("year")
    public final int year;

    @SerializedName("month")
    public final int month;

    @SerializedName("events")
    private final List<AcademicCalendarEvent> events;

    /**
     * Neither year nor month is a parameter, so any instance built here has both at 0 until
     * deserialization writes other values into them.
     */
    private AcademicCalendar(String calendarId, String semester, List<AcademicCalendarEvent> events) {
        Intrinsics.checkNotNullParameter(calendarId, "id");
        Intrinsics.checkNotNullParameter(semester, "semester");
        this.calendarId = calendarId;
        this.semester = semester;
        this.year = 0;
        this.month = 0;
        this.events = events;
    }

    /**
     * Supplies the defaults Gson starts from: an empty id, an empty semester and an empty event
     * list, so absent JSON keys leave these values in place.
     */
    private AcademicCalendar() {
        this("", "", (List) CollectionsKt.emptyList());
    }

    public final List<AcademicCalendarEvent> getEvents() {
        List<AcademicCalendarEvent> list = events;
        // A JSON "events": null still stores null in the field by reflection; returning an empty
        // list here lets callers iterate without a null check.
        return list == null ? (List) CollectionsKt.emptyList() : list;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof AcademicCalendar)) {
                return false;
            }
            AcademicCalendar academicCalendar = (AcademicCalendar) obj;
            // Compares the raw events field, so a null list and an empty list are unequal even
            // though getEvents returns an empty list for both.
            if (!Intrinsics.areEqual(this.calendarId, academicCalendar.calendarId) || !Intrinsics.areEqual(this.semester, academicCalendar.semester) || this.year != academicCalendar.year || this.month != academicCalendar.month || !Intrinsics.areEqual(events, academicCalendar.events)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String str = calendarId;
        String semesterValue = semester;
        // Standard 31-multiplier chain in the same field order as equals; a null field adds 0,
        // e.g. two nulls with year 0 and month 0 give a hash of 0.
        int hashCode = (((((((str != null ? str.hashCode() : 0) * 31) + (semesterValue != null ? semesterValue.hashCode() : 0)) * 31) + year) * 31) + month) * 31;
        List<AcademicCalendarEvent> list = events;
        return hashCode + (list == null ? 0 : list.hashCode());
    }

    @Override
    public final String toString() {
        return "AcademicCalendar(id=" + calendarId + ", semester=" + semester + ", year=" + year + ", month=" + month + ", _events=" + events + ")";
    }
}
