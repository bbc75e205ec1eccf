package st.lowlevel.storo.model;

/**
 * Stand-in for Storo's (st.lowlevel.storo, lowlevel-studios/storo) result callback: receives the
 * result of a method run with {@link BaseMethod#async(Callback)}.
 */
public interface Callback<T> {
    void onResult(T result);
}
