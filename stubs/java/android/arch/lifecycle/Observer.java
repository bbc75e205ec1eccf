package android.arch.lifecycle;

/** Callback for {@link LiveData} values. */
public interface Observer<T> {
    void onChanged(T t);
}
