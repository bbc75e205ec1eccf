/*
 * Adds the two buttons of the image deletion alert. OK runs ImageDeleteConfirmListener, which
 * removes the matching image attachments, and cancel runs a shared handler. The builder keeps its
 * click action and attachment so the OK listener can reach the activity and the name to match.
 */
package whiz.dpu.uspark_pro_android.presentation.collaboration.activity.create;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.AlertBuilder;
import org.jetbrains.anko.AlertBuilderKt;
import unnamed.Attachment;
import unnamed.ImageDeleteCancelHandler;

final class ImageDeleteConfirmDialogBuilder
        extends Lambda
        implements Function1
{
    final ImageDeleteClickAction clickAction;
    final Attachment attachment;

    ImageDeleteConfirmDialogBuilder(ImageDeleteClickAction clickAction, Attachment attachment)
    {
        super(1);
        this.clickAction = clickAction;
        this.attachment = attachment;
    }

    @Override
    public final Object invoke(Object receiver)
    {
        AlertBuilder builder = (AlertBuilder)receiver;
        Intrinsics.checkParameterIsNotNull(builder, "$receiver");
        AlertBuilderKt.okButton(builder, new ImageDeleteConfirmListener(this));
        AlertBuilderKt.cancelButton(builder, (Function1)ImageDeleteCancelHandler.INSTANCE);
        return Unit.INSTANCE;
    }
}
