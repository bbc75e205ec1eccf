/*
 * Starts the image flow from the image picker area, but only while the activity holds no image
 * attachment. In that case it requests storage and camera permissions, and the crop screen opens
 * once they are granted.
 */
package whiz.dpu.uspark_pro_android.presentation.collaboration.activity.create;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import unnamed.Attachment;
import unnamed.AttachmentType;

final class ImageAddClickListener
        implements View.OnClickListener
{
    final CreatePostActivity activity;

    ImageAddClickListener(CreatePostActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        @SuppressWarnings("unchecked")
        Iterable attachments = (Iterable) CreatePostActivity.attachmentsOf(this.activity);


        Collection imageAttachments = (Collection) new ArrayList();
        @SuppressWarnings("unchecked")
        Iterator iterator = attachments.iterator();
        while (iterator.hasNext())
        {
            @SuppressWarnings("unchecked")
            Object item = iterator.next();
            // Any attachment of the image type counts, selected or not, so one unselected image
            // still blocks the picker.
            if (Intrinsics.areEqual(((Attachment)item).type, AttachmentType.IMAGE.value)) {
                imageAttachments.add(item);
            }
        }
        // Once an image is attached, taps do nothing until it is deleted.
        if (((List)imageAttachments).isEmpty()) {
            CreatePostActivity.requestImagePermission(this.activity);
        }
    }
}
