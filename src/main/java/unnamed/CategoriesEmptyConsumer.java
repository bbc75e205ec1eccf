/*
 * Error callback for the channel-list request; the throwable is ignored and no value is set.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class CategoriesEmptyConsumer implements Consumer<Throwable> {
    public static final CategoriesEmptyConsumer INSTANCE = new CategoriesEmptyConsumer();

    @Override
    public final void accept(final Throwable it) {
    }
}
