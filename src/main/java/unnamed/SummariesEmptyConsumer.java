/*
 * Error callback for the enrollment-course request; the throwable is ignored and no value is set.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class SummariesEmptyConsumer implements Consumer<Throwable> {
    public static final SummariesEmptyConsumer INSTANCE = new SummariesEmptyConsumer();

    @Override
    public final void accept(final Throwable it) {
    }
}
