package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class SlotTypeParser {
    /**
     * Matches on the hash first and then on equals, so only the exact single letters map; any
     * other code gives GENERAL.
     */
    public static final TermType parseSlotType(String code) {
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
                        return TermType.SEMESTER;
                    }
                } else if (code.equals(str4)) {
                    return TermType.GENERAL;
                }
            } else if (code.equals(str2)) {
                return TermType.HOLIDAY;
            }
        } else if (code.equals(str3)) {
            return TermType.EXAM;
        }
        return TermType.GENERAL;
    }
}
