package unnamed;

/**
 * Holds a single value of type T.
 */
public final class Wrapper<T> extends ValueHolder {
    /**
     * Public and mutable; nothing in this class sets or checks it, so it may be null.
     */
    public T value;
}
