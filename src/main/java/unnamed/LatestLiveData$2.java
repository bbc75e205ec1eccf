package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Errors are dropped, leaving no value after a failed first load.
 */
final class LatestLiveData$2<T> implements Consumer<Throwable> {
    public static final LatestLiveData$2 INSTANCE = new LatestLiveData$2();

    @Override
    public final void accept(final Throwable it) {
    }
}
