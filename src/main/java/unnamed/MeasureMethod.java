/*
 * Measurement methods, each stored in value as the one-letter code m or u.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public enum MeasureMethod {
  MANUAL("m"),
  ULTRASONIC("u");

  public final String value;

  MeasureMethod(String method) {
    Intrinsics.checkParameterIsNotNull(method, "method");

    this.value = method;
  }
}
