package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Errors are dropped, leaving no value.
 */
final class PostStatusLiveData$2<T> implements Consumer<Throwable> {
    public static final PostStatusLiveData$2 INSTANCE = new PostStatusLiveData$2();

    @Override
    public final void accept(final Throwable it) {
    }
}
