package unnamed;

/**
 * Each gender is stored as a one-letter code.
 */
public enum Gender {
  MALE("M"),
  FEMALE("F");

  public final String value;

  Gender(String value) {
    bpb.b(value, "value");

    this.value = value;
  }
}
