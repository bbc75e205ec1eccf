/*
 * Applies one upload progress value on the UI thread. It sets the dialog's progress bar and
 * rebinds the cancel text to a CancelUploadClickListener built for the current request.
 */
package whiz.dpu.uspark_pro_android.presentation.collaboration.activity.create;

import kotlin.jvm.internal.Intrinsics;

import android.widget.ProgressBar;

import com.github.kittinunf.fuel.core.Request;

final class ProgressUpdateRunnable
        implements Runnable
{
    final UploadProgressCallback callback;
    final double progress;
    final Request request;

    ProgressUpdateRunnable(UploadProgressCallback callback, double progress, Request request)
    {
        this.callback = callback;
        this.progress = progress;
        this.request = request;
    }

    @Override
    public final void run()
    {
        ProgressBar progressBar = (ProgressBar)this.callback.progressBar;
        Intrinsics.checkExpressionValueIsNotNull(progressBar, "pbLoading");
        // The cast truncates, so a progress of 42.9 shows as 42.
        progressBar.setProgress((int)this.progress);
        // Rebinding on every update ties the cancel tap to the latest request object passed in.
        this.callback.cancelView.setOnClickListener(new CancelUploadClickListener(this));
    }
}
