/*
 * Error callback for the grades request; the throwable is ignored and no value is set.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class HistoryEmptyConsumer implements Consumer<Throwable> {
    public static final HistoryEmptyConsumer INSTANCE = new HistoryEmptyConsumer();

    @Override
    public final void accept(final Throwable it) {
    }
}
