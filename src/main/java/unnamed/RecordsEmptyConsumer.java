/*
 * Error callback for the advising-log request; the throwable is ignored and no value is set.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class RecordsEmptyConsumer implements Consumer<Throwable> {
    public static final RecordsEmptyConsumer INSTANCE = new RecordsEmptyConsumer();

    @Override
    public final void accept(final Throwable it) {
    }
}
