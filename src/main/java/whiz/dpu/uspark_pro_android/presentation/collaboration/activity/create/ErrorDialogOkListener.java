/*
 * OK action for the crop error alert. After a null check on the dialog it returns Unit, so
 * pressing OK changes no attachments or screen state.
 */
package whiz.dpu.uspark_pro_android.presentation.collaboration.activity.create;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.DialogInterface;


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
    public final Object invoke(Object dialog)
    {
        Intrinsics.checkParameterIsNotNull((DialogInterface)dialog, "it");
        return Unit.INSTANCE;
    }
}
