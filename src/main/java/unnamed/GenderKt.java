package unnamed;

public final class GenderKt {
  /**
   * Anything other than the male code, including an empty string, maps to FEMALE.
   */
  public static final Gender parseGender(String str) {
    bpb.b(str, "gender");
    return bpb.a((Object)str, (Object)Gender.MALE.value)?Gender.MALE:Gender.FEMALE;
  }
}
