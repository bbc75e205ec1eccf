/*
 * Progress hook handed to the repository's createPost. It receives a numeric progress and the
 * request, and posts a ProgressUpdateRunnable to the activity's UI thread. It holds the create
 * listener, the dialog's progress bar and its cancel text, all of which the runnable reads.
 */
package whiz.dpu.uspark_pro_android.presentation.collaboration.activity.create;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.kittinunf.fuel.core.Request;

final class UploadProgressCallback
        extends Lambda
        implements Function2
{
    final CreateClickListener listener;
    final ProgressBar progressBar;
    final TextView cancelView;

    UploadProgressCallback(CreateClickListener listener, ProgressBar progressBar, TextView cancelView)
    {
        super(2);
        this.listener = listener;
        this.progressBar = progressBar;
        this.cancelView = cancelView;
    }

    @Override
    public final Object invoke(Object progressValue, Object requestValue)
    {
        // Any Number is accepted and widened to double before it is stored in the runnable.
        double progress = ((Number)progressValue).doubleValue();
        Request request = (Request)requestValue;
        Intrinsics.checkParameterIsNotNull(request, "request");
        // runOnUiThread runs the update at once when already on the UI thread and queues it
        // otherwise, so calls from an upload thread touch the views only on the UI thread.
        this.listener.activity.runOnUiThread(
                new ProgressUpdateRunnable(this, progress, request));
        return Unit.INSTANCE;
    }
}
