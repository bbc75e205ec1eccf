package unnamed;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * A shared dialog callback that does nothing; the single INSTANCE is reused.
 */
public final class DialogNoOpHandlerOne extends Lambda<Unit> implements Function1<DialogInterface, Unit> {
   public static final DialogNoOpHandlerOne INSTANCE = new DialogNoOpHandlerOne();

   @Override
   public final Unit invoke(DialogInterface it) {
      // Rejects a null dialog even though the dialog is otherwise unused.
      Intrinsics.checkParameterIsNotNull(it, "it");
      return Unit.INSTANCE;
   }

   DialogNoOpHandlerOne() {
      super(1);
   }
}
