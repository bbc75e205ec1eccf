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
 * Image picker button. It starts the permission and crop flow only while no image is attached, so
 * the button does nothing while any image attachment exists, selected or not.
 */
final class ImageAddClickListener
        implements View.OnClickListener
{
    final CreatePostActivity activity;

    ImageAddClickListener(CreatePostActivity paramCreatePostActivity)
    {
        this.activity = paramCreatePostActivity;
    }

    @Override
    public final void onClick(View paramView)
    {
        @SuppressWarnings("unchecked")
        Iterable localIterable1 = (Iterable) CreatePostActivity.attachmentsOf(this.activity);


        Collection localCollection = (Collection) new ArrayList();
        @SuppressWarnings("unchecked")
        Iterator localIterator = localIterable1.iterator();
        while (localIterator.hasNext())
        {
            @SuppressWarnings("unchecked")
            Object localObject = localIterator.next();
            if (Intrinsics.areEqual(((Attachment)localObject).type, AttachmentType.IMAGE.value)) {
                localCollection.add(localObject);
            }
        }
        if (((List)localCollection).isEmpty()) {
            CreatePostActivity.requestImagePermission(this.activity);
        }
    }
}
