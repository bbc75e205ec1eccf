/*
 * Holds one timetable slot as a value object: a day number, start and end time strings and a
 * colour string. equals, hashCode and toString are built from all four fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ScheduleSlot {
    public final int dayNumber;
    public final String endTime;
    public final String startTime;
    /**
     * color is the only mutable field yet takes part in equals and hashCode, so a slot kept in a
     * hash-based collection has to be removed before its colour changes and added again
     * afterwards.
     */
    public String color;

    public ScheduleSlot(int dayNumber, String startTime, String endTime, String color) {
        Intrinsics.checkParameterIsNotNull(startTime, "startTime");
        Intrinsics.checkParameterIsNotNull(endTime, "endTime");
        Intrinsics.checkParameterIsNotNull(color, "color");
        this.dayNumber = dayNumber;
        this.startTime = startTime;
        this.endTime = endTime;
        this.color = color;
    }

    private ScheduleSlot() {
        // Uses day 0 and empty strings, which pass the main constructor's non-null checks.
        this(0, "", "", "");
    }

    public final boolean equals(Object object) {
        if (this != object) {
            if (object instanceof ScheduleSlot) {
                ScheduleSlot scheduleSlot = (ScheduleSlot) object;
                if (this.dayNumber == scheduleSlot.dayNumber && Intrinsics.areEqual(this.startTime, scheduleSlot.startTime) && Intrinsics.areEqual(this.endTime, scheduleSlot.endTime) && Intrinsics.areEqual(this.color, scheduleSlot.color)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Combines the fields with multiplier 31 as ((day * 31 + start) * 31 + end) * 31 + color,
        // using each string's hashCode.
        return (((((this.dayNumber * 31) + (this.startTime != null ? this.startTime.hashCode() : 0)) * 31) + (this.endTime != null ? this.endTime.hashCode() : 0)) * 31) + (this.color != null ? this.color.hashCode() : 0);
    }

    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("ScheduleSlot(dayNumber=");
        stringBuilder.append(this.dayNumber);
        stringBuilder.append(", startTime=");
        stringBuilder.append(this.startTime);
        stringBuilder.append(", endTime=");
        stringBuilder.append(this.endTime);
        stringBuilder.append(", color=");
        stringBuilder.append(this.color);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
