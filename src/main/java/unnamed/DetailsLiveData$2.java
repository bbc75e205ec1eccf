package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Errors are dropped; observers keep the cached value if one was shown.
 */
final class DetailsLiveData$2<T> implements Consumer<Throwable> {
    public static final DetailsLiveData$2 INSTANCE = new DetailsLiveData$2();

    @Override
    public final void accept(final Throwable it) {
    }
}
