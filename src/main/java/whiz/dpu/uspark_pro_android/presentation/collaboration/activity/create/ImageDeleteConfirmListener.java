/*
 * Runs on OK in the image deletion alert. It removes matching image attachments from the
 * activity's list, then rebuilds the image rows.
 */
package whiz.dpu.uspark_pro_android.presentation.collaboration.activity.create;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.DialogInterface;


final class ImageDeleteConfirmListener
        extends Lambda
        implements Function1
{
    final ImageDeleteConfirmDialogBuilder builder;

    ImageDeleteConfirmListener(ImageDeleteConfirmDialogBuilder builder)
    {
        super(1);
        this.builder = builder;
    }

    @Override
    public final Object invoke(Object dialog)
    {
        Intrinsics.checkParameterIsNotNull((DialogInterface)dialog, "it");
        // Matching is by type and name, so every image attachment with that name is removed: two
        // photos both named img.jpg both go on one confirm.
        CollectionsKt.removeAll(CreatePostActivity.attachmentsOf(this.builder.clickAction.activity), new RemoveImageAttachmentsFilter(this));
        CreatePostActivity.refreshImageListOf(this.builder.clickAction.activity);
        return Unit.INSTANCE;
    }
}
