package android.arch.lifecycle;

/** A class that has a {@link Lifecycle} (activities, fragments). */
public interface LifecycleOwner {
    Lifecycle getLifecycle();
}
