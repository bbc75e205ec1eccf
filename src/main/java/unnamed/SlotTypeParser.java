package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class SlotTypeParser {
    /**
     * Matches on the hash first and then on equals, so only the exact single letters map; any
     * other code gives GENERAL.
     */
    public static final AcademicCalendar.SlotType parseSlotType(String code) {
        Intrinsics.checkParameterIsNotNull(code, "$receiver");
        String str = "S";
        String str2 = "H";
        String str3 = "E";
        String str4 = "N";
        int hashCode = code.hashCode();
        if (hashCode != 69) {
            if (hashCode != 72) {
                if (hashCode != 78) {
                    if (hashCode == 83 && code.equals(str)) {
                        return AcademicCalendar.SlotType.SEMESTER;
                    }
                } else if (code.equals(str4)) {
                    return AcademicCalendar.SlotType.GENERAL;
                }
            } else if (code.equals(str2)) {
                return AcademicCalendar.SlotType.HOLIDAY;
            }
        } else if (code.equals(str3)) {
            return AcademicCalendar.SlotType.EXAM;
        }
        return AcademicCalendar.SlotType.GENERAL;
    }
}
