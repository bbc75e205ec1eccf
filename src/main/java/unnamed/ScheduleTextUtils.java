/*
 * Parses and formats the text fields of schedule data: ISO-style date-times, month/year strings
 * whose year may shift to the Buddhist era, "hour:minute" times, colour codes and name initials.
 * formatTimeOfDay builds on parseTimeOfDay, and formatWithDisplayYear relies on
 * toDisplayYearString for the year. The date-time parser is a single static formatter reused
 * across calls.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharsKt;
import kotlin.text.StringsKt;

import android.graphics.Color;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class ScheduleTextUtils {
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
    /**
     * The pattern has no zone, so parsed text is read in the default time zone.
     */
    private static final SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());

    public static final Date parseIsoDateTime(String text) throws ParseException {
        Intrinsics.checkParameterIsNotNull(text, "$receiver");
        // DateFormat.parse(String) reads from the start of the text and throws ParseException when
        // no date can be read there; characters after the seconds are ignored.
        return DATE_TIME_FORMAT.parse(text);
    }

    public static final String formatWithDisplayYear(String timestamp) {
        CharSequence sequence = timestamp;
        if (sequence != null && !StringsKt.isBlank(sequence)) {
            if (timestamp == null) {
                Intrinsics.throwNpe();
            }
            List dateParts = StringsKt.split(sequence, new String[]{"/"}, false, 0);
            // Exactly two slash-separated parts are required, so "a/b/c" or text without a slash
            // gives "". The second part must be a whole number, or parseInt throws
            // NumberFormatException.
            if (CollectionsKt.any((Iterable) dateParts) && dateParts.size() == 2) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append((String) dateParts.get(0));
                stringBuilder.append("/");
                stringBuilder.append(ScheduleTextUtils.toDisplayYearString((String) dateParts.get(1)));
                return stringBuilder.toString();
            }
        }
        return "";
    }

    public static final String toDisplayYearString(String year) {
        Intrinsics.checkParameterIsNotNull(year, "$receiver");
        // Non-numeric or blank text makes parseInt throw NumberFormatException. Leading zeros are
        // dropped, so "007" comes back as "7" before any offset.
        int parsedYear = Integer.parseInt(year);
        if (CourseNameFormatter.isBuddhistEra()) {
            parsedYear += 543;
        }
        return String.valueOf(parsedYear);
    }

    public static final Date parseTimeOfDay(String timestamp) {
        Intrinsics.checkParameterIsNotNull(timestamp, "$receiver");
        // At least hour and minute parts are needed. "8:05:30" gives today at 08:05:00.000 because
        // the seconds part is ignored, while "8" throws IndexOutOfBoundsException.
        List timeParts = StringsKt.split(timestamp, new String[]{":"}, false, 0);
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt((String) timeParts.get(0)));
        calendar.set(Calendar.MINUTE, Integer.parseInt((String) timeParts.get(1)));
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        Intrinsics.checkExpressionValueIsNotNull(calendar, "Calendar.getInstance().a\u2026dar.MILLISECOND, 0)\n    }");
        Date time = calendar.getTime();
        Intrinsics.checkExpressionValueIsNotNull(time, "Calendar.getInstance().a\u2026ILLISECOND, 0)\n    }.time");
        return time;
    }

    /**
     * Day and month name, e.g. "5 March", in the default locale.
     */
    public static final String toSimpleDayMonthFormat(Date date) {
        Intrinsics.checkParameterIsNotNull(date, "$receiver");
        return new SimpleDateFormat("d MMMM", Locale.getDefault()).format(date);
    }

    public static final String formatTimeOfDay(String text) {
        Intrinsics.checkParameterIsNotNull(text, "$receiver");
        if (StringsKt.isBlank(text)) {
            return "";
        }
        Date timestamp = ScheduleTextUtils.parseTimeOfDay(text);
        // The output is zero-padded, so "8:5" comes back as "08:05".
        String formatted = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(timestamp);
        Intrinsics.checkExpressionValueIsNotNull(formatted, "SimpleDateFormat(\"HH:mm\"\u2026ault()).format(timestamp)");
        return formatted;
    }

    public static final int getColor(String colorString) {
        Intrinsics.checkParameterIsNotNull(colorString, "$receiver");
        try {
            // Color.parseColor accepts "#RRGGBB", "#AARRGGBB" and a set of colour names, and
            // throws IllegalArgumentException for anything else.
            return Color.parseColor(colorString);
        } catch (Exception e) {
            // Unparseable colours fall back to opaque black.
            return Color.BLACK;
        }
    }

    public static final String getInitial(String text) {
        Intrinsics.checkParameterIsNotNull(text, "$receiver");
        CharSequence sequence = text;
        if (StringsKt.isBlank(sequence)) {
            return "";
        }
        Intrinsics.checkParameterIsNotNull(sequence, "receiver$0");
        // Skip leading whitespace before taking the first character
        CharSequence trimmed = "";
        int length = sequence.length();
        for (int i = 0; i < length; i++) {
            if (!CharsKt.isWhitespace(sequence.charAt(i))) {
                trimmed = sequence.subSequence(i, sequence.length());
                break;
            }
        }
        // trimmed is non-empty here because blank input returned earlier, so "  anna" gives "a".
        Character firstChar = StringsKt.firstOrNull(trimmed.toString());
        if (firstChar != null) {
            return String.valueOf(firstChar.charValue());
        }
        return "";
    }
}
