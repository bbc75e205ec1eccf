/*
 * Shared one-argument callback that ignores its argument and returns Unit. AudioEngine installs it
 * as the default onBufferReady, so ReadLoop can invoke the handler before a real one is set.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NoOpBytesHandler extends Lambda implements Function1 {
    public static final NoOpBytesHandler instance;

    public Unit invoke(Object it) {
        return Unit.INSTANCE;
    }

    NoOpBytesHandler() {
        super(1);
    }

    static {
        instance = new NoOpBytesHandler();
    }
}
