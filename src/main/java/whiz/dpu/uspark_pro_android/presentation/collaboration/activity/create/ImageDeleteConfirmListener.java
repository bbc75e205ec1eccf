package whiz.dpu.uspark_pro_android.presentation.collaboration.activity.create;

import android.content.DialogInterface;

import unnamed.Function1;
import unnamed.Intrinsics;
import unnamed.Lambda;
import unnamed.ListUtils;
import unnamed.Unit;

/**
 * Removes matching image attachments and rebuilds the image row.
 */
final class ImageDeleteConfirmListener
        extends Lambda
        implements Function1
{
    final ImageDeleteConfirmDialogBuilder builder;

    ImageDeleteConfirmListener(ImageDeleteConfirmDialogBuilder paramImageDeleteConfirmDialogBuilder)
    {
        super(1);
        this.builder = paramImageDeleteConfirmDialogBuilder;
    }

    @Override
    public final Object invoke(Object paramObject)
    {
        Intrinsics.checkParameterIsNotNull((DialogInterface)paramObject, "it");
        ListUtils.removeAll(CreatePostActivity.attachmentsOf(this.builder.clickAction.activity), (Function1) new RemoveImageAttachmentsFilter(this));
        CreatePostActivity.refreshImageListOf(this.builder.clickAction.activity);
        return Unit.INSTANCE;
    }
}
