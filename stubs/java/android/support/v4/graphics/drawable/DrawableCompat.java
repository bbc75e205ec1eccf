/*
 * Calls Drawable.setTint directly, which the platform offers only from API 21, with no fallback
 * such as the support class has.
 */
package android.support.v4.graphics.drawable;

import android.graphics.drawable.Drawable;

/** Drawable tinting (the platform call). */
public final class DrawableCompat {
    private DrawableCompat() {
    }

    public static void setTint(Drawable drawable, int tint) {
        drawable.setTint(tint);
    }
}
