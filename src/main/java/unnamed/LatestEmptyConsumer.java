/*
 * Error callback for the advisee-menu request; the throwable is ignored and no value is set.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class LatestEmptyConsumer implements Consumer<Throwable> {
    public static final LatestEmptyConsumer INSTANCE = new LatestEmptyConsumer();

    @Override
    public final void accept(final Throwable it) {
    }
}
