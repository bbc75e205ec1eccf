package whiz.dpu.uspark_pro_android.presentation.collaboration.activity.create;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import unnamed.Attachment;
import unnamed.AttachmentType;

/**
 * Matches by type and name, so images with the same file name are all removed together.
 */
final class RemoveImageAttachmentsFilter
        extends Lambda
        implements Function1
{
    final ImageDeleteConfirmListener listener;

    RemoveImageAttachmentsFilter(ImageDeleteConfirmListener paramImageDeleteConfirmListener)
    {
        super(1);
        this.listener = paramImageDeleteConfirmListener;
    }

    @Override
    public final Object invoke(Object paramObject)
    {
        Attachment paramAttachment = (Attachment)paramObject;
        Intrinsics.checkParameterIsNotNull(paramAttachment, "it");
        return (Intrinsics.areEqual(paramAttachment.type, AttachmentType.IMAGE.value)) && (Intrinsics.areEqual(paramAttachment.name, this.listener.builder.attachment.name));
    }
}
