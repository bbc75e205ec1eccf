/*
 * Parses a one-letter term code: E, H, N and S map to EXAM, HOLIDAY, GENERAL and SEMESTER. The
 * switch on hashCode picks a candidate, and equals confirms it. Any other string, lowercase
 * letters included, falls back to GENERAL.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class TermTypeKt {
  public static final TermType parseTermType(String str) {
    Intrinsics.checkParameterIsNotNull(str, "$receiver");
    switch(str.hashCode()) {
      case 69:
        if(str.equals("E")) {
          return TermType.EXAM;
        }
        break;
      case 72:
        if(str.equals("H")) {
          return TermType.HOLIDAY;
        }
        break;
      case 78:
        if(str.equals("N")) {
          return TermType.GENERAL;
        }
        break;
      case 83:
        if(str.equals("S")) {
          return TermType.SEMESTER;
        }
        break;
    }
    return TermType.GENERAL;
  }
}
