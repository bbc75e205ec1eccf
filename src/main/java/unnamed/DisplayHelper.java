/*
 * Display helpers: a date-time line for screen headers and an intent for opening a page in an
 * installed app.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import whiz.dpu.uspark_pro_android.prd.R;

public final class DisplayHelper {
    public static final String formatDateTime(Context context, Date date) {
        // Under a Thai locale the date is moved to the Buddhist era before formatting. Either way
        // the pattern is day/month/two-digit year and 24-hour time.
        String dateTimeFormat = CourseNameFormatter.isThaiLocale() ? new SimpleDateFormat("dd/MM/yy HH:mm", Locale.getDefault()).format(DateFormatter.toBuddhistEra(date)) : new SimpleDateFormat("dd/MM/yy HH:mm", Locale.getDefault()).format(date);

        String string = context.getResources().getString(R.string.screen_header_subtitle, dateTimeFormat);

        Intrinsics.checkExpressionValueIsNotNull(string, "context.resources.getStr\u2026subtitle, dateTimeFormat)");

        return string;
    }

    public static final Intent facebookPageIntent(Context context, String facebookID) {
        Intent intent = null;
        try {
            int flags = 0;
            // The lookup throws when the package is not installed; the catch then leaves the
            // intent null, so callers must handle null.
            context.getPackageManager().getPackageInfo("com.facebook.katana", flags);
            intent = new Intent("android.intent.action.VIEW", Uri.parse("fb://page/" + facebookID));
        } catch (Exception e) { }
        return intent;
    }
}
