/*
 * Maps each gender to its one-letter code, M or F, kept in value.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public enum Gender {
  MALE("M"),
  FEMALE("F");

  public final String value;

  Gender(String value) {
    Intrinsics.checkParameterIsNotNull(value, "value");

    this.value = value;
  }
}
