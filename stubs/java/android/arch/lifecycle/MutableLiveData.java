package android.arch.lifecycle;

/** {@link LiveData} whose setValue is public. */
public class MutableLiveData<T> extends LiveData<T> {
    /**
     * Unlike the library's MutableLiveData, this one has no public postValue.
     */
    @Override
    public void setValue(T value) {
        super.setValue(value);
    }
}
