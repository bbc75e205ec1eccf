/*
 * Formats numbers for display using the default locale's digit grouping, and shifts years to the
 * Buddhist era when that mode is on.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class NumberFormatter {
    public static final String formatAmount(double amount) {
        // Two decimals with grouping, e.g. 1234.5 gives "1,234.50" in a locale using comma and
        // dot.
        String formatted = String.format("%,.2f", amount);
        Intrinsics.checkExpressionValueIsNotNull(formatted, "java.lang.String.format(this, *args)");
        return formatted;
    }

    public static final String format(long number) {
        // Grouping separators in the default locale, e.g. 1234 gives "1,234".
        return String.format("%,d", number);
    }

    public static final int toDisplayYear(int year) {
        if (CourseNameFormatter.isBuddhistEra()) {
            return year + 543;
        }
        return year;
    }
}
