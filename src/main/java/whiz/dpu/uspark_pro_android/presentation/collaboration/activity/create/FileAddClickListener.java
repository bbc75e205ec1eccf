package whiz.dpu.uspark_pro_android.presentation.collaboration.activity.create;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import unnamed.Attachment;
import unnamed.AttachmentType;

/**
 * File picker button. It asks for permissions only while no file is attached; once any file
 * exists, selected or not, a tap does nothing.
 */
final class FileAddClickListener
        implements View.OnClickListener
{
    final CreatePostActivity activity;

    FileAddClickListener(CreatePostActivity paramCreatePostActivity)
    {
        this.activity = paramCreatePostActivity;
    }

    @Override
    public final void onClick(View paramView)
    {
        @SuppressWarnings("unchecked")
        Iterable localIterable1 = (Iterable) CreatePostActivity.attachmentsOf(this.activity);
        Collection localCollection = (Collection) new ArrayList();
        @SuppressWarnings("rawtypes")
        Iterator iter = localIterable1.iterator();
        while (iter.hasNext())
        {
            @SuppressWarnings("unchecked")
            Object localObject = iter.next();
            if (Intrinsics.areEqual(((Attachment)localObject).type, AttachmentType.FILE.value)) {
                localCollection.add(localObject);
            }
        }
        if (((List)localCollection).isEmpty()) {
            CreatePostActivity.requestFilePermission(this.activity);
        }
    }
}
