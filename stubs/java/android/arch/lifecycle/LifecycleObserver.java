package android.arch.lifecycle;

/** Marker for objects that observe a {@link Lifecycle}. */
public interface LifecycleObserver {
}
