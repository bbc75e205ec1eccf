package unnamed;

import android.arch.lifecycle.LiveData;
import io.reactivex.functions.Consumer;

/**
 * Errors are dropped, leaving the LiveData with no value.
 */
final class AdvisingStatusLiveData$2<T> implements Consumer<Throwable> {
    public static final AdvisingStatusLiveData$2 INSTANCE = new AdvisingStatusLiveData$2();

    @Override
    public final void accept(final Throwable it) {
    }
}
