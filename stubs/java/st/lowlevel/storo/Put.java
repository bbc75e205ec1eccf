package st.lowlevel.storo;

import st.lowlevel.storo.model.BaseMethod;

/**
 * Stand-in for Storo's Put: stores one object. {@code execute()} returns true when the entry was written.
 */
public class Put<T> extends BaseMethod<Boolean> {

    private final String key;
    private final T object;

    Put(String key, T object) {
        this.key = key;
        this.object = object;
    }

    @Override
    public Boolean execute() {
        return Storo.internalPut(key, object);
    }
}
