/*
 * Only an exact "M" yields MALE. Every other string, lowercase "m" included, yields FEMALE.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class GenderKt {
  public static final Gender parseGender(String gender) {
    Intrinsics.checkParameterIsNotNull(gender, "gender");
    return Intrinsics.areEqual(gender, Gender.MALE.value)?Gender.MALE:Gender.FEMALE;
  }
}
