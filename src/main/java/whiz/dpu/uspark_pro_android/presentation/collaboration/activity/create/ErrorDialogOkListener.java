package whiz.dpu.uspark_pro_android.presentation.collaboration.activity.create;

import android.content.DialogInterface;

import unnamed.Function1;
import unnamed.Intrinsics;
import unnamed.Lambda;
import unnamed.Unit;

/**
 * Handler for the OK button; nothing runs beyond the dialog closing.
 */
final class ErrorDialogOkListener
        extends Lambda
        implements Function1
{
    public static final ErrorDialogOkListener INSTANCE = new ErrorDialogOkListener();

    ErrorDialogOkListener()
    {
        super(1);
    }

    @Override
    public final Object invoke(Object paramObject)
    {
        Intrinsics.checkParameterIsNotNull((DialogInterface)paramObject, "it");
        return Unit.INSTANCE;
    }
}
