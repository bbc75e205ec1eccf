/*
 * Attendance states, each carrying in value a string identical to its own constant name, set once
 * by the constructor.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public enum AttendanceStatus {
  PRESENT("PRESENT"),
  LATE("LATE"),
  ABSENT("ABSENT");

  public final String value;

  AttendanceStatus(String status) {
    Intrinsics.checkParameterIsNotNull(status, "status");

    this.value = status;
  }
}
