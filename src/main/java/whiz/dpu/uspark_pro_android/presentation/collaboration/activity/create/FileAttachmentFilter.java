/*
 * Predicate used by removeAll in onActivityResult. It is true only for a selected attachment of
 * the file type, so a new pick drops earlier selected files but keeps unselected ones.
 */
package whiz.dpu.uspark_pro_android.presentation.collaboration.activity.create;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import unnamed.Attachment;
import unnamed.AttachmentType;

final class FileAttachmentFilter
        extends Lambda
        implements Function1
{
    public static final FileAttachmentFilter INSTANCE = new FileAttachmentFilter();

    FileAttachmentFilter()
    {
        super(1);
    }

    @Override
    public final Object invoke(Object item)
    {
        Attachment attachment = (Attachment)item;
        Intrinsics.checkParameterIsNotNull(attachment, "it");
        // Selection is tested first, so an unselected attachment never reaches the type
        // comparison.
        return (attachment.selected) && (Intrinsics.areEqual(attachment.type, AttachmentType.FILE.value));
    }
}
