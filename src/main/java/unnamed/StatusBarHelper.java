/*
 * Sets the window's status bar colour, only on Lollipop and later where Window.setStatusBarColor
 * exists; on older versions nothing happens.
 */
package unnamed;

import android.os.Build;
import android.view.Window;

import kotlin.jvm.internal.Intrinsics;

public final class StatusBarHelper {
    public static final void applyStatusBarColor(Window window, int color) {
        Intrinsics.checkParameterIsNotNull(window, "$receiver");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(color);
        }
    }
}
