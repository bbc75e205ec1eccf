package android.arch.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

/** ViewModelProviders for a fragment or activity: one ViewModel per class and owner. */
public class ViewModelProviders {

    public static ViewModelProvider of(Fragment fragment) {
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            throw new IllegalStateException("Can't create ViewModelProvider for detached fragment");
        }
        checkApplication(activity);
        return new ViewModelProvider(fragment.getViewModelStore(), new ViewModelProvider.NewInstanceFactory());
    }

    public static ViewModelProvider of(FragmentActivity activity) {
        checkApplication(activity);
        // The library defaults to an Application-aware factory for AndroidViewModel subclasses;
        // this stub only calls public no-arg constructors.
        return new ViewModelProvider(activity.getViewModelStore(), new ViewModelProvider.NewInstanceFactory());
    }

    private static Application checkApplication(Activity activity) {
        Application application = activity.getApplication();
        if (application == null) {
            throw new IllegalStateException("Your activity/fragment is not yet attached to "
                    + "Application. You can't request ViewModel before onCreate call.");
        }
        return application;
    }
}
