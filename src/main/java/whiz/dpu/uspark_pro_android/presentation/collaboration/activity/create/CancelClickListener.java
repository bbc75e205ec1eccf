package whiz.dpu.uspark_pro_android.presentation.collaboration.activity.create;

import android.view.View;

/**
 * Closes the screen without setting a result, so the caller gets the default canceled result.
 */
final class CancelClickListener
        implements View.OnClickListener
{
    final CreatePostActivity activity;

    CancelClickListener(CreatePostActivity paramCreatePostActivity)
    {
        this.activity = paramCreatePostActivity;
    }

    @Override
    public final void onClick(View paramView)
    {
        this.activity.finish();
    }
}
