/*
 * Delete action for a file row. It shows a confirmation alert whose text comes from a string
 * resource, and hands the attachment on to FileDeleteConfirmDialogBuilder, whose OK button does
 * the removal. Nothing is removed here.
 */
package whiz.dpu.uspark_pro_android.presentation.collaboration.activity.create;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import unnamed.Attachment;
import unnamed.CreatePostFileView;
import org.jetbrains.anko.AndroidDialogsKt;

import whiz.dpu.uspark_pro_android.prd.R;

final class FileDeleteClickAction
        extends Lambda
        implements Function1
{
    /**
     * Used only to reach resources for the confirmation text.
     */
    final CreatePostFileView fileItem;
    final Attachment attachment;
    final CreatePostActivity activity;

    FileDeleteClickAction(CreatePostFileView fileItem, Attachment attachment, CreatePostActivity activity)
    {
        super(1);
        this.fileItem = fileItem;
        this.attachment = attachment;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object item)
    {
        // The argument, not the stored field, is handed to the dialog builder, and its name later
        // decides which files are removed.
        Attachment attachment = (Attachment)item;
        Intrinsics.checkParameterIsNotNull(attachment, "attachment");
        CreatePostActivity activity = this.activity;
        String str = this.fileItem.getResources().getString(R.string.collaboration_create_post_delete_file_confirmation);
        Intrinsics.checkExpressionValueIsNotNull(str, "resources.getString(R.st…delete_file_confirmation)");
        AndroidDialogsKt.alert(activity, (CharSequence)str, null, new FileDeleteConfirmDialogBuilder(this, attachment)).show();
        return Unit.INSTANCE;
    }
}
