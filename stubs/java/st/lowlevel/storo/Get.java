package st.lowlevel.storo;

import java.lang.reflect.Type;

import st.lowlevel.storo.model.BaseMethod;

/**
 * Stand-in for Storo's Get: reads one object back from its JSON. {@code execute()} returns null
 * when there is no entry or it cannot be read as the type.
 */
public class Get<T> extends BaseMethod<T> {

    private final String key;
    private final Type typeOfT;

    Get(String key, Type typeOfT) {
        this.key = key;
        this.typeOfT = typeOfT;
    }

    @Override
    public T execute() {
        return Storo.internalGet(key, typeOfT);
    }
}
