/*
 * Customisation callback for the loading dialog built in BaseActivity. It returns Unit and changes
 * nothing, so the dialog keeps the title and defaults it was built with; one shared INSTANCE is
 * used.
 */
package unnamed;

import android.app.ProgressDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Initializer for the loading dialog; leaves the dialog unchanged.
final class LoadingDialogInit extends Lambda<Unit> implements Function1<ProgressDialog, Unit> {
   public static final LoadingDialogInit INSTANCE = new LoadingDialogInit();

   @Override
   public final Unit invoke(ProgressDialog dialog) {
      Intrinsics.checkParameterIsNotNull(dialog, "$receiver");
      return Unit.INSTANCE;
   }

   LoadingDialogInit() {
      super(1);
   }
}
