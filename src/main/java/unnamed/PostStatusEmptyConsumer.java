/*
 * Error callback for the status update; the throwable is ignored and no value is set.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class PostStatusEmptyConsumer implements Consumer<Throwable> {
    public static final PostStatusEmptyConsumer INSTANCE = new PostStatusEmptyConsumer();

    @Override
    public final void accept(final Throwable it) {
    }
}
