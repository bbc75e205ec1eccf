package unnamed;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Cancel button of the post and file delete confirmations: it does nothing; the single INSTANCE is reused.
 */
public final class DeleteCancelHandler extends Lambda<Unit> implements Function1<DialogInterface, Unit> {
   /**
    * The handler holds no state, so one shared instance serves every dialog.
    */
   public static final DeleteCancelHandler INSTANCE = new DeleteCancelHandler();

   @Override
   public final Unit invoke(DialogInterface it) {
      // Rejects a null dialog even though the dialog is otherwise unused.
      Intrinsics.checkParameterIsNotNull(it, "it");
      return Unit.INSTANCE;
   }

   /**
    * super(1) declares an arity of one. INSTANCE is the shared object.
    */
   DeleteCancelHandler() {
      super(1);
   }
}
