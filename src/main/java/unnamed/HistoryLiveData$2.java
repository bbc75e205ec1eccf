package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Errors are dropped; a cached list stays visible.
 */
final class HistoryLiveData$2<T> implements Consumer<Throwable> {
    public static final HistoryLiveData$2 INSTANCE = new HistoryLiveData$2();

    @Override
    public final void accept(final Throwable it) {
    }
}
