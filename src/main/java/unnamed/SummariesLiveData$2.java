package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Errors are dropped; a cached list stays visible.
 */
final class SummariesLiveData$2<T> implements Consumer<Throwable> {
    public static final SummariesLiveData$2 INSTANCE = new SummariesLiveData$2();

    @Override
    public final void accept(final Throwable it) {
    }
}
