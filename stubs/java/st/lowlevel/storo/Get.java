package st.lowlevel.storo;

import java.lang.reflect.Type;

import st.lowlevel.storo.model.BaseMethod;

/**
 * Stand-in for Storo's Get: reads one object back from its JSON. {@code execute()} returns null
 * when there is no entry, it cannot be read as the type, or it has expired (unless
 * {@link #setIgnoreExpiry(boolean)} was set).
 */
public class Get<T> extends BaseMethod<T> {

    private final String key;
    private final Type typeOfT;
    private boolean ignoreExpiry;

    Get(String key, Type typeOfT) {
        this.key = key;
        this.typeOfT = typeOfT;
    }

    /** True to return the object even after its expiry time. */
    public Get<T> setIgnoreExpiry(boolean ignore) {
        this.ignoreExpiry = ignore;
        return this;
    }

    @Override
    public T execute() {
        if (!ignoreExpiry) {
            Boolean expired = Storo.hasExpired(key).execute();
            if (expired != null && expired) {
                return null;
            }
        }
        return Storo.internalGet(key, typeOfT);
    }
}
