package unnamed;

import android.arch.lifecycle.LiveData;
import io.reactivex.functions.Consumer;

/**
 * Errors are dropped, so the LiveData keeps no value after a failed request.
 */
final class SendMessageLiveData$2<T> implements Consumer<Throwable> {
    public static final SendMessageLiveData$2 INSTANCE = new SendMessageLiveData$2();

    @Override
    public final void accept(final Throwable it) {
    }
}
