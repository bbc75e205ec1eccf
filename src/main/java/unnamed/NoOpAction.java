/*
 * A shared, stateless zero-argument function that does nothing; ErrorDialogs.showError passes it
 * as the default OK action.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NoOpAction extends Lambda<Unit> implements Function0<Unit> {
    public static final NoOpAction INSTANCE = new NoOpAction();

    NoOpAction() {
        super(0);
    }

    public final Unit invoke() {
        return Unit.INSTANCE;
    }
}
