/*
 * Adds the two buttons of the file deletion alert. OK runs FileDeleteConfirmListener, which
 * removes the matching file attachments, and cancel runs a shared handler. The builder keeps its
 * click action and attachment so the OK listener can reach both the activity and the name to
 * match.
 */
package whiz.dpu.uspark_pro_android.presentation.collaboration.activity.create;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import unnamed.Attachment;
import org.jetbrains.anko.AlertBuilder;
import org.jetbrains.anko.AlertBuilderKt;
import unnamed.DeleteCancelHandler;

final class FileDeleteConfirmDialogBuilder
        extends Lambda
        implements Function1
{
    final FileDeleteClickAction clickAction;
    final Attachment attachment;

    FileDeleteConfirmDialogBuilder(FileDeleteClickAction clickAction, Attachment attachment)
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
        AlertBuilderKt.okButton(builder, new FileDeleteConfirmListener(this));
        AlertBuilderKt.cancelButton(builder, (Function1)DeleteCancelHandler.INSTANCE);
        return Unit.INSTANCE;
    }
}
