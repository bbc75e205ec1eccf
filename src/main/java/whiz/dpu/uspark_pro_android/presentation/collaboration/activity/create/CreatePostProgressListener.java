/*
 * Turns a three-argument progress callback (a current count, a total count and the Fuel request)
 * into a percentage callback. invoke unboxes both counts, requires a non-null request, and passes
 * the percentage together with that same request to onProgress.
 */
package whiz.dpu.uspark_pro_android.presentation.collaboration.activity.create;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

import com.github.kittinunf.fuel.core.Request;

 final class CreatePostProgressListener extends Lambda implements Function3 {

     final long id;
     final String content;
     final List attachments;
     final CreatePostViewModel viewModel;
     final Function2 onProgress;

    CreatePostProgressListener(final CreatePostViewModel viewModel, final long id, final String content, final List attachments, final Function2 onProgress) {
        super(3);
        this.viewModel = viewModel;
        this.id = id;
        this.content = content;
        this.attachments = attachments;
        this.onProgress = onProgress;
    }

    @Override
    public final Object invoke(final Object currentArg, final Object totalArg, final Object requestArg) {
        final long current = ((Number)currentArg).longValue();
        final long total = ((Number)totalArg).longValue();
        final Request request = (Request)requestArg;

        // Fails with an exception on a null request before any progress is reported.
        Intrinsics.checkParameterIsNotNull(request, "request");
        // A total of zero or less is skipped, which avoids dividing by zero or reporting a
        // negative value. For example, current 512 and total 2048 give a ratio of 0.25 and report
        // 25.0.
        if (total > 0L) {
            // Report progress as a percentage of the total
            final double ratio = (double)current / (double)total;
            this.onProgress.invoke(100.0 * ratio, request);
        }

        // Function3 must return an object, so Unit stands in for "no result".
        return Unit.INSTANCE;
    }
}
