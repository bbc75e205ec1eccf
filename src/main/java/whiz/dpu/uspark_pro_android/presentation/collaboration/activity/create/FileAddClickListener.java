/*
 * Starts the document flow from the file picker area, but only while the activity holds no file
 * attachment. In that case it asks for permissions, and the picker opens once they are granted.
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

final class FileAddClickListener
        implements View.OnClickListener
{
    final CreatePostActivity activity;

    FileAddClickListener(CreatePostActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        @SuppressWarnings("unchecked")
        Iterable attachments = (Iterable) CreatePostActivity.attachmentsOf(this.activity);
        Collection fileAttachments = (Collection) new ArrayList();
        @SuppressWarnings("rawtypes")
        Iterator iter = attachments.iterator();
        while (iter.hasNext())
        {
            @SuppressWarnings("unchecked")
            Object item = iter.next();
            // Selected or not, any attachment whose type equals the file value counts, so one
            // unselected file still blocks the picker.
            if (Intrinsics.areEqual(((Attachment)item).type, AttachmentType.FILE.value)) {
                fileAttachments.add(item);
            }
        }
        // With a file already attached, the tap does nothing until that file is deleted.
        if (((List)fileAttachments).isEmpty()) {
            CreatePostActivity.requestFilePermission(this.activity);
        }
    }
}
