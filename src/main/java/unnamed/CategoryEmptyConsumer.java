/*
 * Error callback for the announcement request; the throwable is ignored and no value is set.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class CategoryEmptyConsumer implements Consumer<Throwable> {
    public static final CategoryEmptyConsumer INSTANCE = new CategoryEmptyConsumer();

    @Override
    public final void accept(final Throwable it) {
    }
}
