/*
 * Two refresh-token failure kinds, each holding its error id as a string in value.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public enum RefreshTokenError {
  REFRESH_TOKEN_INVALID("-12"),
  REFRESH_TOKEN_EXPIRED("-13");

  public final String value;

  RefreshTokenError(String id) {
    Intrinsics.checkParameterIsNotNull(id, "id");

    this.value = id;
  }
}
