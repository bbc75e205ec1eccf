package android.arch.lifecycle;

/** Observer that receives every lifecycle event (the only kind this stand-in dispatches to). */
public interface GenericLifecycleObserver extends LifecycleObserver {
    void onStateChanged(LifecycleOwner source, Lifecycle.Event event);
}
