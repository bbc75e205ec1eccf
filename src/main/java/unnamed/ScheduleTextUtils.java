package unnamed;

import android.graphics.Color;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class ScheduleTextUtils {
    /**
     * Shared formatters are not thread-safe; use them from one thread only.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
    private static final SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());

    /**
     * Expects text such as "2020-01-31T08:30:00" with no zone; throws ParseException on other
     * input.
     */
    public static final Date parseIsoDateTime(String text) throws ParseException {
        bpb.b(text, "$receiver");
        return DATE_TIME_FORMAT.parse(text);
    }

    public static final String formatDayMonth(String timestamp) {
        CharSequence sequence = timestamp;
        if (sequence != null && !bqu.a(sequence)) {
            if (timestamp == null) {
                bpb.a();
            }
            List dateParts = bqu.a(sequence, new String[]{"/"}, 0, 6);
            // Only input with exactly two parts passes, e.g. "03/2020" becomes "03/2563" in
            // Buddhist Era mode; anything else gives "".
            if (bnc.d((Iterable) dateParts) && dateParts.size() == 2) {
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
        bpb.b(year, "$receiver");
        // Throws NumberFormatException for non-numeric text.
        int parsedYear = Integer.parseInt(year);
        if (CourseNameFormatter.isBuddhistEra()) {
            parsedYear += 543;
        }
        return String.valueOf(parsedYear);
    }

    /**
     * Sets today's date to the given "HH:mm" with seconds and milliseconds cleared; fewer than two
     * parts or non-numbers throw.
     */
    public static final Date parseTimeOfDay(String timestamp) {
        bpb.b(timestamp, "$receiver");
        List timeParts = bqu.a((CharSequence) timestamp, new String[]{":"}, 0, 6);
        Calendar calendar = Calendar.getInstance();
        // Fields 11, 12, 13 and 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND.
        calendar.set(11, Integer.parseInt((String) timeParts.get(0)));
        calendar.set(12, Integer.parseInt((String) timeParts.get(1)));
        calendar.set(13, 0);
        calendar.set(14, 0);
        bpb.a(calendar, "Calendar.getInstance().a\u2026dar.MILLISECOND, 0)\n    }");
        Date time = calendar.getTime();
        bpb.a(time, "Calendar.getInstance().a\u2026ILLISECOND, 0)\n    }.time");
        return time;
    }

    public static final String formatTimeOfDay(String text) {
        bpb.b(text, "$receiver");
        if (bqu.a((CharSequence) text)) {
            return "";
        }
        Date timestamp = ScheduleTextUtils.parseTimeOfDay(text);
        String formatted = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(timestamp);
        bpb.a((Object) formatted, "SimpleDateFormat(\"HH:mm\"\u2026ault()).format(timestamp)");
        return formatted;
    }

    public static final int getColor(String colorString) {
        bpb.b(colorString, "$receiver");
        try {
            return Color.parseColor(colorString);
        } catch (Exception e) {
            // Unparseable colours fall back to opaque black (0xFF000000).
            return -16777216;
        }
    }

    public static final String getInitial(String text) {
        bpb.b(text, "$receiver");
        CharSequence sequence = text;
        if (bqu.a(sequence)) {
            return "";
        }
        bpb.b(sequence, "receiver$0");
        // Skip leading whitespace before taking the first character
        CharSequence trimmed = "";
        int length = sequence.length();
        for (int i = 0; i < length; i++) {
            if (!bqp.a(sequence.charAt(i))) {
                trimmed = sequence.subSequence(i, sequence.length());
                break;
            }
        }
        Character firstChar = bqu.d((CharSequence) trimmed.toString());
        if (firstChar != null) {
            return String.valueOf(firstChar.charValue());
        }
        return "";
    }
}
