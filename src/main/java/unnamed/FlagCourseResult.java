package unnamed;

/**
 * Result of flagging a course in the advising-course screen (no endpoint yet; nothing reads it).
 */
public final class FlagCourseResult {
}
