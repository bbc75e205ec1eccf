/*
 * An RxJava error consumer that ignores every Throwable; INSTANCE is the single shared object.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class AdvisingStatusEmptyConsumer implements Consumer<Throwable> {
    public static final AdvisingStatusEmptyConsumer INSTANCE = new AdvisingStatusEmptyConsumer();

    @Override
    public final void accept(final Throwable it) {
    }
}
