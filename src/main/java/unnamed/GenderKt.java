package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class GenderKt {
  /**
   * Anything other than the male code, including an empty string, maps to FEMALE.
   */
  public static final Gender parseGender(String str) {
    Intrinsics.checkParameterIsNotNull(str, "gender");
    return Intrinsics.areEqual(str, Gender.MALE.value)?Gender.MALE:Gender.FEMALE;
  }
}
