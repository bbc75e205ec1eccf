/*
 * Builds a Member's display name by passing its first and last names through
 * CourseNameFormatter.formatName separately and joining the two results with one space.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class AttendanceMemberFormatter {
    public static final String formatName(Member member) {
        Intrinsics.checkParameterIsNotNull(member, "$receiver");
        return CourseNameFormatter.formatName(member.firstName, member.firstNameEn, member.firstName, false, null, 24) + " " + CourseNameFormatter.formatName(member.lastName, member.lastNameEn, member.lastName, false, null, 24);
    }
}
