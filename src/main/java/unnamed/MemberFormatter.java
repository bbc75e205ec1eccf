/*
 * Builds display strings for a ClassParticipant. Initials are the first non-blank characters of
 * the first and last names, and the full name joins both names, formatted through
 * CourseNameFormatter, with a space.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class MemberFormatter {
    public static final String getInitials(ClassParticipant member) {
        Intrinsics.checkParameterIsNotNull(member, "$receiver");
        return ScheduleTextUtils.getInitial(member.firstName) + ScheduleTextUtils.getInitial(member.lastName);
    }

    public static final String formatName(ClassParticipant member) {
        Intrinsics.checkParameterIsNotNull(member, "$receiver");
        return CourseNameFormatter.formatName(member.firstName, member.firstNameEn, member.firstName, false, null, 24) + " " + CourseNameFormatter.formatName(member.lastName, member.lastNameEn, member.lastName, false, null, 24);
    }
}
