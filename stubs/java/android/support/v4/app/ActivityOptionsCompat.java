package android.support.v4.app;

import android.app.Activity;
import android.app.ActivityOptions;
import android.os.Bundle;
import android.view.View;

/** Wraps {@link ActivityOptions} for startActivity(Intent, Bundle). */
public class ActivityOptionsCompat {
    private final ActivityOptions options;

    private ActivityOptionsCompat(ActivityOptions options) {
        this.options = options;
    }

    /** Shared-element transition of one view to the started activity. */
    public static ActivityOptionsCompat makeSceneTransitionAnimation(Activity activity,
            View sharedElement, String sharedElementName) {
        // There is no API-level check here; the support library gives options with a null bundle
        // below API 21.
        return new ActivityOptionsCompat(
                ActivityOptions.makeSceneTransitionAnimation(activity, sharedElement, sharedElementName));
    }

    /** Scene transition without shared elements. */
    public static ActivityOptionsCompat makeSceneTransitionAnimation(Activity activity) {
        return new ActivityOptionsCompat(ActivityOptions.makeSceneTransitionAnimation(activity));
    }

    public Bundle toBundle() {
        return options != null ? options.toBundle() : null;
    }
}
