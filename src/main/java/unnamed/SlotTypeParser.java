/*
 * Maps a one-letter slot code to a TermType: "S" is semester, "H" holiday, "E" exam and "N"
 * general. Any other text, including lower case or longer strings, also gives GENERAL.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class SlotTypeParser {
    public static final TermType parseSlotType(String code) {
        Intrinsics.checkParameterIsNotNull(code, "$receiver");
        String semesterCode = "S";
        String holidayCode = "H";
        String examCode = "E";
        String generalCode = "N";
        // 69, 72, 78 and 83 are the hash codes of the one-character strings "E", "H", "N" and "S".
        // equals then confirms the match, since other strings can share a hash.
        int hashCode = code.hashCode();
        if (hashCode != 69) {
            if (hashCode != 72) {
                if (hashCode != 78) {
                    if (hashCode == 83 && code.equals(semesterCode)) {
                        return TermType.SEMESTER;
                    }
                } else if (code.equals(generalCode)) {
                    return TermType.GENERAL;
                }
            } else if (code.equals(holidayCode)) {
                return TermType.HOLIDAY;
            }
        } else if (code.equals(examCode)) {
            return TermType.EXAM;
        }
        return TermType.GENERAL;
    }
}
