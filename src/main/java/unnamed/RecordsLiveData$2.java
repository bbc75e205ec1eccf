package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Errors are dropped; a cached list stays visible.
 */
final class RecordsLiveData$2<T> implements Consumer<Throwable> {
    public static final RecordsLiveData$2 INSTANCE = new RecordsLiveData$2();

    @Override
    public final void accept(final Throwable it) {
    }
}
