/*
 * Runs on OK in the file deletion alert. It removes matching file attachments from the activity's
 * list, then redraws the file rows so the screen reflects the change.
 */
package whiz.dpu.uspark_pro_android.presentation.collaboration.activity.create;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.DialogInterface;


final class FileDeleteConfirmListener
        extends Lambda
        implements Function1
{
    final FileDeleteConfirmDialogBuilder builder;

    FileDeleteConfirmListener(FileDeleteConfirmDialogBuilder builder)
    {
        super(1);
        this.builder = builder;
    }

    @Override
    public final Object invoke(Object dialog)
    {
        Intrinsics.checkParameterIsNotNull((DialogInterface)dialog, "it");
        // Matching is by type and name, so every file attachment with that name goes: two entries
        // both named report.pdf are both removed by one confirm.
        CollectionsKt.removeAll(CreatePostActivity.attachmentsOf(this.builder.clickAction.activity), new RemoveFileAttachmentsFilter(this));
        CreatePostActivity.refreshFileListOf(this.builder.clickAction.activity);
        return Unit.INSTANCE;
    }
}
