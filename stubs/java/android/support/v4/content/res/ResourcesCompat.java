/*
 * Calls the platform method with no fallback for older platforms, unlike the support class.
 */
package android.support.v4.content.res;

import android.content.Context;
import android.graphics.Typeface;

/** Font resources (the platform call, API 26+). */
public final class ResourcesCompat {
    private ResourcesCompat() {
    }

    public static Typeface getFont(Context context, int id) {
        return context.getResources().getFont(id);
    }
}
