/*
 * Starts or reloads the loaders with ids 1 and 3 for an activity, wrapping the callback in a
 * LoaderObserver.
 */
package unnamed;

import android.os.Bundle;

public final class LoaderHelper {
    public static void loadFirstLoader(FragmentActivity activity, Bundle bundle, LoaderCallback<LoaderResult> callback) {
        // An existing loader is restarted so that the new bundle takes effect, because initLoader
        // would reuse the existing loader and ignore the arguments.
        if (LoaderManagers.get(activity).getLoader(1) != null) {
            LoaderManagers.get(activity).restartLoader(1, bundle, new LoaderObserver(activity, callback));
        } else {
            LoaderManagers.get(activity).initLoader(1, bundle, new LoaderObserver(activity, callback));
        }
    }

    public static void loadSecondLoader(FragmentActivity activity, Bundle bundle, LoaderCallback<LoaderResult> callback) {
        // Same init-or-restart choice, for loader id 3.
        if (LoaderManagers.get(activity).getLoader(3) != null) {
            LoaderManagers.get(activity).restartLoader(3, bundle, new LoaderObserver(activity, callback));
        } else {
            LoaderManagers.get(activity).initLoader(3, bundle, new LoaderObserver(activity, callback));
        }
    }
}
