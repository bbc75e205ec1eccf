package whiz.dpu.uspark_pro_android.presentation.collaboration.activity.create;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import unnamed.Attachment;
import unnamed.AttachmentType;

/**
 * Matches by type and name, so every file attachment sharing the tapped name is removed, not only
 * the tapped one.
 */
final class RemoveFileAttachmentsFilter
        extends Lambda
        implements Function1
{
    final FileDeleteConfirmListener listener;

    RemoveFileAttachmentsFilter(FileDeleteConfirmListener paramFileDeleteConfirmListener)
    {
        super(1);
        this.listener = paramFileDeleteConfirmListener;
    }

    @Override
    public final Object invoke(Object paramObject)
    {
        Attachment paramAttachment = (Attachment)paramObject;
        Intrinsics.checkParameterIsNotNull(paramAttachment, "it");
        return (Intrinsics.areEqual(paramAttachment.type, AttachmentType.FILE.value)) && (Intrinsics.areEqual(paramAttachment.name, this.listener.builder.attachment.name));
    }
}
