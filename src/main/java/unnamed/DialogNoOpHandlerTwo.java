package unnamed;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * A second shared no-op dialog callback; its behavior is the same as DialogNoOpHandlerOne.
 */
public final class DialogNoOpHandlerTwo extends Lambda<Unit> implements Function1<DialogInterface, Unit> {
   public static final DialogNoOpHandlerTwo INSTANCE = new DialogNoOpHandlerTwo();

   @Override
   public final Unit invoke(DialogInterface it) {
      // Rejects a null dialog even though the dialog is otherwise unused.
      Intrinsics.checkParameterIsNotNull(it, "it");
      return Unit.INSTANCE;
   }

   DialogNoOpHandlerTwo() {
      super(1);
   }
}
