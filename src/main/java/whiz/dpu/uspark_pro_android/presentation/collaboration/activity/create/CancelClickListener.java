/*
 * Handles a tap on the post editor's cancel text by finishing the held activity, which drops the
 * typed message and its attachments.
 */
package whiz.dpu.uspark_pro_android.presentation.collaboration.activity.create;

import android.view.View;

final class CancelClickListener
        implements View.OnClickListener
{
    final CreatePostActivity activity;

    CancelClickListener(CreatePostActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        this.activity.finish();
    }
}
