package whiz.dpu.uspark_pro_android.presentation.collaboration.activity.create;

import android.content.DialogInterface;

import unnamed.Function1;
import unnamed.Intrinsics;
import unnamed.Lambda;
import unnamed.Unit;

/**
 * Handler for the OK button of the empty-message dialog; the dialog closes and nothing else
 * happens.
 */
final class EmptyMessageDialogOkListener
        extends Lambda
        implements Function1
{
    public static final EmptyMessageDialogOkListener INSTANCE = new EmptyMessageDialogOkListener();

    EmptyMessageDialogOkListener()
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
