/*
 * Turns Date values into display text for days, months, times and relative post ages. Most methods
 * first pass the date through normalizeGmtDate. The date and date-time forms also add 543 years
 * through toBuddhistEra when CourseNameFormatter reports the Buddhist era. getRelativeTime chooses
 * between absolute text and localized "ago" strings from the app resources, based on how many
 * whole minutes and hours have passed.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class DateFormatter {
    public static final String formatDay(Date date) {
        Intrinsics.checkParameterIsNotNull(date, "$receiver");
        return new SimpleDateFormat("d", Locale.getDefault()).format(date);
    }

    public static final String formatMonthYear(Date date) {
        Intrinsics.checkParameterIsNotNull(date, "$receiver");
        return new SimpleDateFormat("MM/yyyy", Locale.getDefault()).format(date);
    }

    public static final String formatDateTime(Date date) {
        Intrinsics.checkParameterIsNotNull(date, "$receiver");
        // In Buddhist-era mode the date is normalized first and the year offset is added
        // afterwards; the pattern matches the other branch, so only the year differs.
        if (CourseNameFormatter.isBuddhistEra()) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault());
            Date normalizedDate = normalizeGmtDate(date);
            if (normalizedDate == null) {
                Intrinsics.throwNpe();
            }
            return simpleDateFormat.format(toBuddhistEra(normalizedDate));
        }
        return new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault()).format(DateFormatter.normalizeGmtDate(date));
    }

    public static final String formatDate(Date date) {
        Intrinsics.checkParameterIsNotNull(date, "$receiver");
        if (CourseNameFormatter.isBuddhistEra()) {
            // Buddhist-era dates put the day first ("dd MMM yyyy") while the other branch uses
            // "MMM dd, yyyy", so both the year and the field order change.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
            Date normalizedDate = normalizeGmtDate(date);
            if (normalizedDate == null) {
                Intrinsics.throwNpe();
            }
            return simpleDateFormat.format(toBuddhistEra(normalizedDate));
        }
        return new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault()).format(DateFormatter.normalizeGmtDate(date));
    }

    public static final String formatTime(Date date) {
        Intrinsics.checkParameterIsNotNull(date, "$receiver");
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(DateFormatter.normalizeGmtDate(date));
    }

    // Re-reads the local wall-clock time of the date as if it were GMT
    public static final Date normalizeGmtDate(Date date) {
        try {
            if (date == null) {
                return null;
            }
            // Take a default zone of UTC+7: an instant at 10:00 UTC is formatted as local text
            // ending in "17:00:00.000" and parsed back as 17:00 GMT, which moves the instant seven
            // hours later. In a GMT zone the result equals the input. A null date gives null, and
            // a parse failure is rethrown unchanged through sneakyThrow.
            SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss.SSS", Locale.getDefault());
            String formatedDate = formatter.format(date);
            // The zone is switched only after formatting, so the text comes from the default zone
            // and the parse reads it as GMT; doing both steps in the same zone would return the
            // input instant.
            formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
            return formatter.parse(formatedDate);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Adds the Thai Buddhist Era year offset
    public static final Date toBuddhistEra(Date date) {
        Intrinsics.checkParameterIsNotNull(date, "$receiver");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Only the year field moves, so day and month stay as they were; year Y becomes Y + 543.
        calendar.add(Calendar.YEAR, 543);
        Intrinsics.checkExpressionValueIsNotNull(calendar, "Calendar.getInstance().a\u2026add(Calendar.YEAR, 543)\n}");
        return calendar.getTime();
    }

    public static final String getRelativeTime(Date date, Context context) {
        Intrinsics.checkParameterIsNotNull(date, "$receiver");
        Intrinsics.checkParameterIsNotNull(context, "context");
        Calendar calendar = Calendar.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(calendar, "Calendar.getInstance()");
        Date currentDate = calendar.getTime();
        Intrinsics.checkExpressionValueIsNotNull(currentDate, "Calendar.getInstance().time");
        long currentTime = currentDate.getTime();
        Date postTime = DateFormatter.normalizeGmtDate(date);
        if (postTime == null) {
            Intrinsics.throwNpe();
        }
        // 60000 is the number of milliseconds in a minute, and long division truncates toward
        // zero, so 119 seconds counts as 1 minute and 7199 seconds as 119 minutes, which is 1
        // hour.
        long timeDifferencesInMinutes = (currentTime - postTime.getTime()) / 60000L;
        long timeDifferencesInHours = timeDifferencesInMinutes / 60L;
        // Anything 21 or more whole hours old is shown as day and month plus the localized "at
        // HH:mm" text instead of as an age.
        if (timeDifferencesInHours > 20L) {
            StringBuilder stringBuilder = new StringBuilder();
            SimpleDateFormat format = new SimpleDateFormat("d MMMM", Locale.getDefault());
            Date time = DateFormatter.normalizeGmtDate(date);
            if (time == null) {
                Intrinsics.throwNpe();
            }
            stringBuilder.append(format.format(time));
            SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
            Date atTime = DateFormatter.normalizeGmtDate(date);
            if (atTime == null) {
                Intrinsics.throwNpe();
            }
            stringBuilder.append(context.getString(R.string.post_time_at, new Object[]{timeFormat.format(atTime)}));
            return stringBuilder.toString();
        }
        // This is reached only with at most 20 hours, so the condition is true for 0 or 1 hour; 2
        // to 20 hours use the hours-ago string, e.g. 150 minutes gives 2 hours.
        if (2L > timeDifferencesInHours || 20L < timeDifferencesInHours) {
            if (timeDifferencesInHours == 1L) {
                String formattedString = context.getString(R.string.post_time_hour_ago, Long.valueOf(timeDifferencesInHours));
                Intrinsics.checkExpressionValueIsNotNull(formattedString, "context.getString(R.stri\u2026, timeDifferencesInHours)");
                return formattedString;
            }
            // Under an hour, 2 to 59 minutes give the minutes-ago text. Exactly 1 gives the
            // singular form, and 0 or a negative difference from a future date gives "just now".
            if (2L > timeDifferencesInMinutes || 59L < timeDifferencesInMinutes) {
                if (timeDifferencesInMinutes == 1L) {
                    String formattedString = context.getString(R.string.post_time_minute_ago, Long.valueOf(timeDifferencesInMinutes));
                    Intrinsics.checkExpressionValueIsNotNull(formattedString, "context.getString(R.stri\u2026timeDifferencesInMinutes)");
                    return formattedString;
                }
                String formattedString = context.getString(R.string.post_time_just_now);
                Intrinsics.checkExpressionValueIsNotNull(formattedString, "context.getString(R.string.post_time_just_now)");
                return formattedString;
            }
            String formattedString = context.getString(R.string.post_time_minutes_ago, Long.valueOf(timeDifferencesInMinutes));
            Intrinsics.checkExpressionValueIsNotNull(formattedString, "context.getString(R.stri\u2026timeDifferencesInMinutes)");
            return formattedString;
        }
        String formattedString = context.getString(R.string.post_time_hours_ago, Long.valueOf(timeDifferencesInHours));
        Intrinsics.checkExpressionValueIsNotNull(formattedString, "context.getString(R.stri\u2026, timeDifferencesInHours)");
        return formattedString;
    }

    // Rethrows any throwable without declaring checked exceptions
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
