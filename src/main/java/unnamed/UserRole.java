package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * Each role is stored as a one-letter code.
 */
public enum UserRole {
  INSTRUCTOR("I"),
  STUDENT("S");

  public final String value;

  UserRole(String role) {
    Intrinsics.checkParameterIsNotNull(role, "role");

    this.value = role;
  }
}
