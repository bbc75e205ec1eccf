/*
 * Tap action for an image row that does nothing. It takes the image view and the attachment,
 * checks both for null, and returns Unit. refreshImageList passes its single shared instance, so
 * tapping an image opens nothing.
 */
package whiz.dpu.uspark_pro_android.presentation.collaboration.activity.create;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.widget.ImageView;

import unnamed.Attachment;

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
    public final Object invoke(Object view, Object item)
    {
        ImageView imageView = (ImageView)view;
        Attachment attachment = (Attachment)item;
        Intrinsics.checkParameterIsNotNull(imageView, "ivImage");
        Intrinsics.checkParameterIsNotNull(attachment, "attachment");
        return Unit.INSTANCE;
    }
}
