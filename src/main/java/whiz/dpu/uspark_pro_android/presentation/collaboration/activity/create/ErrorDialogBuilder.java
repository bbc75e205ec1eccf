/*
 * Adds only an OK button to the crop-failure alert. The message text comes from the caller in
 * onActivityResult, so this builder sets no title or text.
 */
package whiz.dpu.uspark_pro_android.presentation.collaboration.activity.create;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.AlertBuilder;
import org.jetbrains.anko.AlertBuilderKt;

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
    public final Object invoke(Object receiver)
    {
        AlertBuilder builder = (AlertBuilder)receiver;
        Intrinsics.checkParameterIsNotNull(builder, "$receiver");
        // ErrorDialogOkListener does nothing beyond a null check when pressed.
        AlertBuilderKt.okButton(builder, ErrorDialogOkListener.INSTANCE);
        return Unit.INSTANCE;
    }
}
