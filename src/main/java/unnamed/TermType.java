/*
 * Term kinds, each with a fixed integer level: 1 for GENERAL, 2 for SEMESTER, 3 for EXAM, 4 for
 * HOLIDAY.
 */
package unnamed;

public enum TermType {
  GENERAL(1),
  SEMESTER(2),
  EXAM(3),
  HOLIDAY(4);

  private final int level;

  TermType(int level) {
    this.level = level;
  }

  public final int getLevel() {
    return this.level;
  }
}
