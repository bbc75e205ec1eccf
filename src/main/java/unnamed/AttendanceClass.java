package unnamed;

import java.util.Date;

/**
 * One checked attendance session of a class, an element of User.attendanceClasses.
 */
public final class AttendanceClass {
    public long sessionId;
    public String title;
    /** When the session was checked. */
    public Date date;
    /**
     * Three separate counts. Their total is not stored.
     */
    public int present;
    public int late;
    public int absent;
}
