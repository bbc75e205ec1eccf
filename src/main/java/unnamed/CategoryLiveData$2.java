package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Errors are dropped, leaving no value.
 */
final class CategoryLiveData$2<T> implements Consumer<Throwable> {
    public static final CategoryLiveData$2 INSTANCE = new CategoryLiveData$2();

    @Override
    public final void accept(final Throwable it) {
    }
}
