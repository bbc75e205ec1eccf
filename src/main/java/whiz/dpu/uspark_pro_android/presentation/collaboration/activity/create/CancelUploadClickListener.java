/*
 * Stops an upload in progress: a tap cancels the request's task and hides the shared progress
 * dialog. It reaches the activity through the progress runnable, that runnable's callback and the
 * callback's click listener.
 */
package whiz.dpu.uspark_pro_android.presentation.collaboration.activity.create;

import android.view.View;

import java.util.concurrent.Future;

final class CancelUploadClickListener
        implements View.OnClickListener
{
    final ProgressUpdateRunnable progressUpdate;

    CancelUploadClickListener(ProgressUpdateRunnable progressUpdate)
    {
        this.progressUpdate = progressUpdate;
    }

    @Override
    public final void onClick(View view)
    {
        Future future = this.progressUpdate.request.getTaskFuture();
        // A request may not have a task future yet. Passing true to cancel lets a running upload
        // thread be interrupted.
        if (future != null) {
            future.cancel(true);
        }
        CreatePostActivity.dialogOf(this.progressUpdate.callback.listener.activity).dismiss();
    }
}
