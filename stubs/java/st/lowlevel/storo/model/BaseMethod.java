package st.lowlevel.storo.model;

/**
 * Stand-in for Storo's BaseMethod: one cache operation that runs on the calling thread with
 * {@link #execute()}.
 */
public abstract class BaseMethod<T> {

    /** Runs the operation on the calling thread and returns its result. */
    public abstract T execute();
}
