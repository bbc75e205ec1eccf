package st.lowlevel.storo;

import java.util.concurrent.TimeUnit;

import st.lowlevel.storo.model.BaseMethod;

/**
 * Stand-in for Storo's Put: stores one object, optionally with an expiry time.
 * {@code execute()} returns true when the entry was written.
 */
public class Put<T> extends BaseMethod<Boolean> {

    private final String key;
    private final T object;
    private long expiry = Storo.NO_EXPIRY;

    Put(String key, T object) {
        this.key = key;
        this.object = object;
    }

    /** Sets the moment (epoch milliseconds) the entry expires; {@link Storo#NO_EXPIRY} for never. */
    public Put<T> setExpiry(long expiry) {
        this.expiry = expiry;
        return this;
    }

    /** Sets the expiry to now plus {@code duration} in {@code unit}. */
    public Put<T> setExpiry(long duration, TimeUnit unit) {
        return setExpiry(System.currentTimeMillis() + unit.toMillis(duration));
    }

    @Override
    public Boolean execute() {
        return Storo.internalPut(key, object, expiry);
    }
}
