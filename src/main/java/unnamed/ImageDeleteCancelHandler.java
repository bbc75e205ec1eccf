package unnamed;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Cancel button of the image delete confirmation; its behavior is the same as DeleteCancelHandler.
 */
public final class ImageDeleteCancelHandler extends Lambda<Unit> implements Function1<DialogInterface, Unit> {
   /**
    * It is stateless, so one shared instance serves every dialog.
    */
   public static final ImageDeleteCancelHandler INSTANCE = new ImageDeleteCancelHandler();

   @Override
   public final Unit invoke(DialogInterface it) {
      // Rejects a null dialog even though the dialog is otherwise unused.
      Intrinsics.checkParameterIsNotNull(it, "it");
      // Does nothing beyond the null check; the handler takes no action of its own.
      return Unit.INSTANCE;
   }

   ImageDeleteCancelHandler() {
      // Arity 1, matching Function1.
      super(1);
   }
}
