package whiz.dpu.uspark_pro_android.presentation.collaboration.activity.create;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.kittinunf.fuel.core.Request;

/**
 * Gets upload progress off the main thread and passes it to the UI thread.
 */
final class UploadProgressCallback
        extends Lambda
        implements Function2
{
    final CreateClickListener listener;
    final ProgressBar progressBar;
    final TextView cancelView;

    UploadProgressCallback(CreateClickListener paramCreateClickListener, ProgressBar paramProgressBar, TextView paramTextView)
    {
        super(2);
        this.listener = paramCreateClickListener;
        this.progressBar = paramProgressBar;
        this.cancelView = paramTextView;
    }

    @Override
    public final Object invoke(Object paramProgress, Object paramRequest)
    {
        double progress = ((Number)paramProgress).doubleValue();
        Request request = (Request)paramRequest;
        Intrinsics.checkParameterIsNotNull(request, "request");
        this.listener.activity.runOnUiThread(
                (Runnable) new ProgressUpdateRunnable(this, progress, request));
        return Unit.INSTANCE;
    }
}
