package whiz.dpu.uspark_pro_android.presentation.collaboration.activity.create;

import android.content.DialogInterface;

import unnamed.Function1;
import unnamed.Intrinsics;
import unnamed.Lambda;
import unnamed.ListUtils;
import unnamed.Unit;

/**
 * Removes matching file attachments and rebuilds the file row, so the list and the row stay in
 * step.
 */
final class FileDeleteConfirmListener
        extends Lambda
        implements Function1
{
    final FileDeleteConfirmDialogBuilder builder;

    FileDeleteConfirmListener(FileDeleteConfirmDialogBuilder paramFileDeleteConfirmDialogBuilder)
    {
        super(1);
        this.builder = paramFileDeleteConfirmDialogBuilder;
    }

    @Override
    public final Object invoke(Object paramObject)
    {
        Intrinsics.checkParameterIsNotNull((DialogInterface)paramObject, "it");
        ListUtils.removeAll(CreatePostActivity.attachmentsOf(this.builder.clickAction.activity), (Function1)new RemoveFileAttachmentsFilter(this));
        CreatePostActivity.refreshFileListOf(this.builder.clickAction.activity);
        return Unit.INSTANCE;
    }
}
