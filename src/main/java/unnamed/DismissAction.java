/*
 * A shared, stateless one-argument function that accepts a dialog, rejects a null one and
 * otherwise does nothing.
 */
package unnamed;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DismissAction extends Lambda<Unit> implements Function1<DialogInterface, Unit> {
    public static final DismissAction INSTANCE = new DismissAction();

    DismissAction() {
        super(1);
    }

    public final Unit invoke(DialogInterface dialog) {
        Intrinsics.checkParameterIsNotNull(dialog, "it");
        return Unit.INSTANCE;
    }
}
