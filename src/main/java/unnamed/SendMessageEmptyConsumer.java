/*
 * Error callback for note posting; the throwable is ignored and no value is set.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class SendMessageEmptyConsumer implements Consumer<Throwable> {
    public static final SendMessageEmptyConsumer INSTANCE = new SendMessageEmptyConsumer();

    @Override
    public final void accept(final Throwable it) {
    }
}
