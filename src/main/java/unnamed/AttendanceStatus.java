package unnamed;

/**
 * Values match their names exactly.
 */
public enum AttendanceStatus {
  PRESENT("PRESENT"),
  LATE("LATE"),
  ABSENT("ABSENT");

  public final String value;

  AttendanceStatus(String status) {
    bpb.b(status, "status");

    this.value = status;
  }
}
