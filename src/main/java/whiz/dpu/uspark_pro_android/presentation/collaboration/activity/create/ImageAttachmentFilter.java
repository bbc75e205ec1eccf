/*
 * Predicate used by removeAll in the photo-picker branch of onActivityResult. It is true only for
 * a selected image attachment, so new picks replace earlier selected images while unselected ones
 * stay.
 */
package whiz.dpu.uspark_pro_android.presentation.collaboration.activity.create;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import unnamed.Attachment;
import unnamed.AttachmentType;

final class ImageAttachmentFilter
        extends Lambda
        implements Function1
{
    public static final ImageAttachmentFilter INSTANCE = new ImageAttachmentFilter();

    ImageAttachmentFilter()
    {
        super(1);
    }

    @Override
    public final Object invoke(Object item)
    {
        Attachment attachment = (Attachment)item;
        Intrinsics.checkParameterIsNotNull(attachment, "it");
        // Selection is checked first, so an unselected item never reaches the type comparison.
        return (attachment.selected) && (Intrinsics.areEqual(attachment.type, AttachmentType.IMAGE.value));
    }
}
