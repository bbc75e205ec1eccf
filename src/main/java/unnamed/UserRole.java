package unnamed;

/**
 * Each role is stored as a one-letter code.
 */
public enum UserRole {
  INSTRUCTOR("I"),
  STUDENT("S");

  public final String value;

  UserRole(String role) {
    bpb.b(role, "role");

    this.value = role;
  }
}
