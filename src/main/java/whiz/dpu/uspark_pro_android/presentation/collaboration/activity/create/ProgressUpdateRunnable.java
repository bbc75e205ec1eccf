package whiz.dpu.uspark_pro_android.presentation.collaboration.activity.create;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.ProgressBar;

import com.github.kittinunf.fuel.core.Request;

/**
 * Updates the progress bar and rebinds cancel to the latest request on every progress tick.
 */
final class ProgressUpdateRunnable
        implements Runnable
{
    final UploadProgressCallback callback;
    final double progress;
    final Request request;

    ProgressUpdateRunnable(UploadProgressCallback paramUploadProgressCallback, double paramDouble, Request paramApiRequest)
    {
        this.callback = paramUploadProgressCallback;
        this.progress = paramDouble;
        this.request = paramApiRequest;
    }

    @Override
    public final void run()
    {
        ProgressBar localProgressBar = (ProgressBar)this.callback.progressBar;
        Intrinsics.checkExpressionValueIsNotNull(localProgressBar, "pbLoading");
        // Truncates the progress, so 42.9 shows as 42.
        localProgressBar.setProgress((int)this.progress);
        this.callback.cancelView.setOnClickListener((View.OnClickListener)new CancelUploadClickListener(this));
    }
}
