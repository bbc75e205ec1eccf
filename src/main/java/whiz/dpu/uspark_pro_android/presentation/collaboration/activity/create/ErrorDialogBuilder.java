package whiz.dpu.uspark_pro_android.presentation.collaboration.activity.create;

import unnamed.AlertDialogBuilder;
import unnamed.Function1;
import unnamed.Intrinsics;
import unnamed.Lambda;
import unnamed.Unit;

/**
 * Error dialog with just an OK button that does nothing more than close the dialog.
 */
final class ErrorDialogBuilder
        extends Lambda
        implements Function1
{
    public static final ErrorDialogBuilder INSTANCE = new ErrorDialogBuilder();

    ErrorDialogBuilder()
    {
        super(1);
    }

    @Override
    public final Object invoke(Object paramObject)
    {
        AlertDialogBuilder paramAlertDialogBuilder = (AlertDialogBuilder)paramObject;
        Intrinsics.checkParameterIsNotNull(paramAlertDialogBuilder, "$receiver");
        paramAlertDialogBuilder.setPositiveButton((Function1)ErrorDialogOkListener.INSTANCE);
        return Unit.INSTANCE;
    }
}
