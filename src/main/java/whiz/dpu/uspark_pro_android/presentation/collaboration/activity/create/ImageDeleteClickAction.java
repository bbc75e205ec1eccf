/*
 * Delete action for an image row. It shows a confirmation alert built from a string resource and
 * passes the attachment to ImageDeleteConfirmDialogBuilder, whose OK button removes it. Nothing is
 * removed until the user confirms.
 */
package whiz.dpu.uspark_pro_android.presentation.collaboration.activity.create;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import unnamed.Attachment;
import unnamed.CreatePostImageView;
import org.jetbrains.anko.AndroidDialogsKt;

import whiz.dpu.uspark_pro_android.prd.R;

final class ImageDeleteClickAction
        extends Lambda
        implements Function1
{
    /**
     * Used only to reach resources for the confirmation text.
     */
    final CreatePostImageView imageItem;
    final Attachment attachment;
    final CreatePostActivity activity;

    ImageDeleteClickAction(CreatePostImageView imageItem, Attachment attachment, CreatePostActivity activity)
    {
        super(1);
        this.imageItem = imageItem;
        this.attachment = attachment;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object item)
    {
        // The argument, not the stored field, is handed to the dialog builder, and its name later
        // decides which images are removed.
        Attachment attachment = (Attachment)item;
        Intrinsics.checkParameterIsNotNull(attachment, "attachment");
        CreatePostActivity activity = this.activity;
        String str = this.imageItem.getResources().getString(R.string.collaboration_create_post_delete_image_comfirmation);
        Intrinsics.checkExpressionValueIsNotNull(str, "resources.getString(R.st…elete_image_comfirmation)");
        AndroidDialogsKt.alert(activity, (CharSequence)str, null, new ImageDeleteConfirmDialogBuilder(this, attachment)).show();
        return Unit.INSTANCE;
    }
}
