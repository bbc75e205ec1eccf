package whiz.dpu.uspark_pro_android.presentation.collaboration.activity.create;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.widget.ImageView;

import unnamed.Attachment;

/**
 * Click handler for an image item; a tap does nothing.
 */
final class ImageClickNoOpAction
        extends Lambda
        implements Function2
{
    public static final ImageClickNoOpAction INSTANCE = new ImageClickNoOpAction();

    ImageClickNoOpAction()
    {
        super(2);
    }

    @Override
    public final Object invoke(Object paramView, Object paramItem)
    {
        ImageView paramImageView = (ImageView)paramView;
        Attachment paramAttachment = (Attachment)paramItem;
        Intrinsics.checkParameterIsNotNull(paramImageView, "ivImage");
        Intrinsics.checkParameterIsNotNull(paramAttachment, "attachment");
        return Unit.INSTANCE;
    }
}
