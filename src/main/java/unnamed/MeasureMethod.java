package unnamed;

/**
 * Each method is stored as a one-letter code.
 */
public enum MeasureMethod {
  MANUAL("m"),
  ULTRASONIC("u");

  public final String value;

  MeasureMethod(String method) {
    bpb.b(method, "method");

    this.value = method;
  }
}
