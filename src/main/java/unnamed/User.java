package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Attendance summary of a class: body of GET v1/classes/{classId}/attendants. The percentages are
 * shares of all checks, 0 to 100.
 */
public final class User {
    public double presentPercent;
    public double latePercent;
    public double absentPercent;
    private List<AttendanceClass> attendanceClasses = new ArrayList<>();

    /** Never null. */
    public final List<AttendanceClass> getAttendanceClasses() {
        // A null list, as Gson sets from a JSON null, yields a fresh empty list on every call.
        // Adding to that list changes nothing stored.
        return this.attendanceClasses != null ? this.attendanceClasses : new ArrayList<AttendanceClass>();
    }
}
