package st.lowlevel.storo.model;

/**
 * Stand-in for Storo's BaseMethod: one cache operation that runs on the calling thread with
 * {@link #execute()}, or on a fresh background thread with {@link #async(Callback)} (the callback
 * is then called on that background thread, as in the library).
 */
public abstract class BaseMethod<T> {

    /** Runs the operation on the calling thread and returns its result. */
    public abstract T execute();

    /** Runs the operation on a background thread and hands the result to the callback, if any. */
    public void async(final Callback<T> callback) {
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                T result = execute();
                if (callback != null) {
                    callback.onResult(result);
                }
            }
        }, "storo-async");
        worker.setDaemon(true);
        worker.start();
    }
}
