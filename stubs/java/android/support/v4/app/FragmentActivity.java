package android.support.v4.app;

import android.app.Activity;
import android.app.Application;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LifecycleRegistry;
import android.arch.lifecycle.ViewModelStore;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;

/**
 * Activity hosting support fragments. Its lifecycle (ON_CREATE after onCreate, ON_START after
 * onStart, ON_RESUME after onResume, ON_PAUSE/ON_STOP/ON_DESTROY before the callbacks) is reported
 * to LifecycleObservers; its fragments follow it through the FragmentManager.
 */
public class FragmentActivity extends Activity implements LifecycleOwner {
    private static final String TAG = "FragmentActivity";

    private final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    private final FragmentManager fragments = new FragmentManager(this);
    private final SparseArray<Fragment> pendingFragmentResults = new SparseArray<>();
    private int nextRequestIndex;
    private ViewModelStore viewModelStore;
    private boolean fragmentsActivityCreated;

    public FragmentActivity() {
        registerActivityLifecycleCallbacks(new LifecycleReporter());
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    public FragmentManager getSupportFragmentManager() {
        return fragments;
    }

    public ViewModelStore getViewModelStore() {
        if (getApplication() == null) {
            throw new IllegalStateException("Your activity is not yet attached to the "
                    + "Application instance. You can't request ViewModel before onCreate call.");
        }
        if (viewModelStore == null) {
            viewModelStore = new ViewModelStore();
        }
        return viewModelStore;
    }

    /** Keeps the ViewModels across a configuration change. */
    @Override
    public Object onRetainNonConfigurationInstance() {
        // Only the ViewModelStore is retained; the support library's final version also keeps
        // retained fragments and the onRetainCustomNonConfigurationInstance object.
        return viewModelStore;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Object last = getLastNonConfigurationInstance();
        if (viewModelStore == null && last instanceof ViewModelStore) {
            viewModelStore = (ViewModelStore) last;
        }
        // Fragments are not restored from savedInstanceState here, unlike the support library.
        fragments.dispatchCreate();
    }

    @Override
    protected void onStart() {
        super.onStart();
        fragments.noteStateNotSaved();
        if (!fragmentsActivityCreated) {
            fragmentsActivityCreated = true;
            fragments.dispatchActivityCreated();
        }
        fragments.execPendingActions();
        fragments.dispatchStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        fragments.noteStateNotSaved();
        fragments.execPendingActions();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Fragments are resumed directly; the support library does this through the overridable
        // onResumeFragments.
        fragments.dispatchResume();
        fragments.execPendingActions();
    }

    @Override
    protected void onPause() {
        super.onPause();
        fragments.dispatchPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        fragments.dispatchStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (viewModelStore != null && !isChangingConfigurations()) {
            viewModelStore.clear();
        }
        fragments.dispatchDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        lifecycleRegistry.markState(Lifecycle.State.CREATED);
        super.onSaveInstanceState(outState);
        // Neither fragment state nor pending fragment results are written to outState, unlike the
        // support library.
        fragments.markStateSaved();
    }

    /** Started by {@link Fragment#startActivityForResult}; the result is routed back to it. */
    public void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode, Bundle options) {
        if (requestCode == -1) {
            startActivityForResult(intent, -1, options);
            return;
        }
        if ((requestCode & 0xffff0000) != 0) {
            throw new IllegalArgumentException("Can only use lower 16 bits for requestCode");
        }
        // There is no check on the count of pending results before this search, unlike the support
        // library, which throws once 0xfffe are pending.
        while (pendingFragmentResults.indexOfKey(nextRequestIndex) >= 0) {
            nextRequestIndex = (nextRequestIndex + 1) % 0xfffe;
        }
        int index = nextRequestIndex;
        nextRequestIndex = (nextRequestIndex + 1) % 0xfffe;
        // The Fragment object itself is kept; the support library keeps the fragment's internal
        // identifier and looks the fragment up when the result arrives.
        pendingFragmentResults.put(index, fragment);
        startActivityForResult(intent, ((index + 1) << 16) + (requestCode & 0xffff), options);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        fragments.noteStateNotSaved();
        int index = requestCode >> 16;
        if (index != 0) {
            index--;
            Fragment target = pendingFragmentResults.get(index);
            pendingFragmentResults.remove(index);
            if (target == null) {
                Log.w(TAG, "Activity result delivered for unknown Fragment.");
            } else {
                target.onActivityResult(requestCode & 0xffff, resultCode, data);
            }
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /** Reports this activity's lifecycle to its LifecycleRegistry. */
    private final class LifecycleReporter implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityPostCreated(Activity activity, Bundle savedInstanceState) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        }

        @Override
        public void onActivityPostStarted(Activity activity) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        }

        @Override
        public void onActivityPostResumed(Activity activity) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        }

        @Override
        public void onActivityPrePaused(Activity activity) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        }

        @Override
        public void onActivityPreStopped(Activity activity) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        }

        @Override
        public void onActivityPreDestroyed(Activity activity) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
