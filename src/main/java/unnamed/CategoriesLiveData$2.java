package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Errors are dropped; a cached list stays visible.
 */
final class CategoriesLiveData$2<T> implements Consumer<Throwable> {
    public static final CategoriesLiveData$2 INSTANCE = new CategoriesLiveData$2();

    @Override
    public final void accept(final Throwable it) {
    }
}
