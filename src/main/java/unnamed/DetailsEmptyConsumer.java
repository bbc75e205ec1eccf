/*
 * Error callback for the schedule request; the throwable is ignored and no value is set.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class DetailsEmptyConsumer implements Consumer<Throwable> {
    public static final DetailsEmptyConsumer INSTANCE = new DetailsEmptyConsumer();

    @Override
    public final void accept(final Throwable it) {
    }
}
