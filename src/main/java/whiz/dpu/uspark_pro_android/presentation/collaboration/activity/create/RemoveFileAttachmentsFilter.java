/*
 * Predicate for removing a confirmed file. It is true for file attachments whose name equals the
 * name of the attachment held by the confirm dialog builder, which it reaches through the listener
 * chain.
 */
package whiz.dpu.uspark_pro_android.presentation.collaboration.activity.create;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import unnamed.Attachment;
import unnamed.AttachmentType;

final class RemoveFileAttachmentsFilter
        extends Lambda
        implements Function1
{
    final FileDeleteConfirmListener listener;

    RemoveFileAttachmentsFilter(FileDeleteConfirmListener listener)
    {
        super(1);
        this.listener = listener;
    }

    @Override
    public final Object invoke(Object item)
    {
        Attachment attachment = (Attachment)item;
        Intrinsics.checkParameterIsNotNull(attachment, "it");
        // Selection is not checked, so unselected files with the same name are removed as well.
        return (Intrinsics.areEqual(attachment.type, AttachmentType.FILE.value)) && (Intrinsics.areEqual(attachment.name, this.listener.builder.attachment.name));
    }
}
