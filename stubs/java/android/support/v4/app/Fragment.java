package android.support.v4.app;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LifecycleRegistry;
import android.arch.lifecycle.ViewModelStore;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Support Fragment. Its {@link FragmentManager} drives it through onAttach, onCreate,
 * onCreateView/onViewCreated (the view is added to the container), onActivityCreated, onStart
 * and back down through onStop, onDestroyView (view removed) and onDetach, following the host
 * activity's state.
 */
public class Fragment implements LifecycleOwner {
    static final int INITIALIZING = 0;
    static final int CREATED = 1;
    static final int ACTIVITY_CREATED = 2;
    static final int STARTED = 3;
    static final int RESUMED = 4;

    int state = INITIALIZING;
    int fragmentId;
    int containerId;
    String tag;
    FragmentManager fragmentManager;
    FragmentActivity host;
    ViewGroup container;
    View view;
    private Bundle arguments;
    private LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    private ViewModelStore viewModelStore;

    public Fragment() {
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    public ViewModelStore getViewModelStore() {
        if (getContext() == null) {
            throw new IllegalStateException("Can't access ViewModels from detached fragment");
        }
        if (viewModelStore == null) {
            viewModelStore = new ViewModelStore();
        }
        return viewModelStore;
    }

    public void setArguments(Bundle args) {
        if (fragmentManager != null && fragmentManager.isStateSaved()) {
            throw new IllegalStateException("Fragment already active and state has been saved");
        }
        arguments = args;
    }

    public final Bundle getArguments() {
        return arguments;
    }

    public final FragmentActivity getActivity() {
        return host;
    }

    public Context getContext() {
        return host;
    }

    public final Context requireContext() {
        Context context = getContext();
        if (context == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return context;
    }

    public final Resources getResources() {
        return requireContext().getResources();
    }

    public final FragmentManager getFragmentManager() {
        return fragmentManager;
    }

    public View getView() {
        return view;
    }

    public final View requireView() {
        View v = getView();
        if (v == null) {
            throw new IllegalStateException("Fragment " + this + " did not return a View from"
                    + " onCreateView() or this was called before onCreateView().");
        }
        return v;
    }

    public void startActivity(Intent intent) {
        startActivity(intent, null);
    }

    public void startActivity(Intent intent, Bundle options) {
        if (host == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to Activity");
        }
        host.startActivityFromFragment(this, intent, -1, options);
    }

    /** The result comes back to {@link #onActivityResult} if the host passes it to super. */
    public void startActivityForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode, null);
    }

    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        if (host == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to Activity");
        }
        host.startActivityFromFragment(this, intent, requestCode, options);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** The inflater handed to onCreateView (DialogFragment returns the dialog's). */
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        if (host == null) {
            throw new IllegalStateException("onGetLayoutInflater() cannot be executed until the"
                    + " Fragment is attached to the FragmentManager.");
        }
        return host.getLayoutInflater();
    }

    /**
     * This is empty here; the support library's onAttach(Context) also calls the deprecated
     * onAttach(Activity) when the host is an activity.
     */
    public void onAttach(Context context) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onActivityCreated(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    public void onDetach() {
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(getClass().getSimpleName());
        sb.append('{').append(Integer.toHexString(System.identityHashCode(this)));
        if (fragmentId != 0) {
            sb.append(" id=0x").append(Integer.toHexString(fragmentId));
        }
        if (tag != null) {
            sb.append(' ').append(tag);
        }
        return sb.append('}').toString();
    }

    // ---- driven by FragmentManager ----

    void performAttachAndCreate(FragmentManager manager) {
        fragmentManager = manager;
        host = manager.host;
        onAttach(host);
        // savedInstanceState is always null here, so no fragment state is restored, unlike the
        // support library.
        onCreate(null);
        state = CREATED;
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    void performCreateView(ViewGroup parent) {
        container = parent;
        LayoutInflater inflater = onGetLayoutInflater(null);
        view = onCreateView(inflater, parent, null);
        if (view != null) {
            if (parent != null) {
                parent.addView(view);
            }
            onViewCreated(view, null);
        }
        onActivityCreated(null);
        state = ACTIVITY_CREATED;
    }

    void performStart() {
        onStart();
        state = STARTED;
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    /**
     * This stub has no onResume callback, so resuming only moves the state and the lifecycle; the
     * support library calls onResume first.
     */
    void performResume() {
        state = RESUMED;
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    /**
     * Likewise no onPause is called before ON_PAUSE, unlike the support library.
     */
    void performPause() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        state = STARTED;
    }

    void performStop() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        onStop();
        state = ACTIVITY_CREATED;
    }

    void performDestroyView() {
        onDestroyView();
        if (view != null && container != null) {
            container.removeView(view);
        }
        view = null;
        container = null;
        state = CREATED;
    }

    /**
     * No onDestroy callback is called between ON_DESTROY and onDetach, unlike the support library.
     */
    void performDestroyAndDetach() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        boolean changingConfigurations = host != null && host.isChangingConfigurations();
        if (viewModelStore != null && !changingConfigurations) {
            viewModelStore.clear();
            viewModelStore = null;
        }
        onDetach();
        host = null;
        state = INITIALIZING;
    }

    /** After removal: the fragment may be added again, like a new one. */
    void initState() {
        fragmentManager = null;
        host = null;
        fragmentId = 0;
        containerId = 0;
        tag = null;
        lifecycleRegistry = new LifecycleRegistry(this);
    }
}
