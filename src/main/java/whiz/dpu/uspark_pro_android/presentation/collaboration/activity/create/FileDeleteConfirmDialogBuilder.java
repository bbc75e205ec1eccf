package whiz.dpu.uspark_pro_android.presentation.collaboration.activity.create;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import unnamed.Attachment;
import org.jetbrains.anko.AlertBuilder;
import org.jetbrains.anko.AlertBuilderKt;
import unnamed.DeleteCancelHandler;

/**
 * Confirm removes the file, while cancel uses a no-op handler, so the attachment list only changes
 * on confirm.
 */
final class FileDeleteConfirmDialogBuilder
        extends Lambda
        implements Function1
{
    final FileDeleteClickAction clickAction;
    final Attachment attachment;

    FileDeleteConfirmDialogBuilder(FileDeleteClickAction paramFileDeleteClickAction, Attachment paramAttachment)
    {
        super(1);
        this.clickAction = paramFileDeleteClickAction;
        this.attachment = paramAttachment;
    }

    @Override
    public final Object invoke(Object paramObject)
    {
        AlertBuilder paramAlertDialogBuilder = (AlertBuilder)paramObject;
        Intrinsics.checkParameterIsNotNull(paramAlertDialogBuilder, "$receiver");
        AlertBuilderKt.okButton(paramAlertDialogBuilder, new FileDeleteConfirmListener(this));
        AlertBuilderKt.cancelButton(paramAlertDialogBuilder, (Function1)DeleteCancelHandler.INSTANCE);
        return Unit.INSTANCE;
    }
}
