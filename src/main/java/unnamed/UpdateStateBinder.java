/*
 * Chooses the status line a TextView shows for loaded data: a new-data message, an update time or
 * an update-failed message. showUpdateState decides from the DataWrapper's source, flags and
 * error. It then calls one of the other two helpers or sets the failure text itself. Only
 * showUpdatedTime makes the view visible.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.Date;
import java.net.HttpURLConnection;

import kotlin.jvm.internal.Intrinsics;
import whiz.dpu.uspark_pro_android.prd.R;

/**
 * Helper class used to show update status with text
 */
public final class UpdateStateBinder {
    public static final void showUpdateState(TextView textView, DataWrapper<? extends Object> dw) {
        Intrinsics.checkParameterIsNotNull(textView, "$receiver");

        // A null wrapper gets the same message as cached data that prefers the network.
        if (dw == null) {
            showNewDataMessage(textView);
            return;
        }

        if (dw.dataSource == DataSource.CACHE) {
            // areEqual against true treats a null flag like false, so the cached data's time is
            // shown.
            if (Intrinsics.areEqual(dw.isNetworkPreferred, true)) {
                showNewDataMessage(textView);
            } else {
                showUpdatedTime(textView, dw.latestDateTime);
            }
            return;
        }

        if (dw.dataSource == DataSource.NETWORK) {
            if (dw.data != null) {
                // Fresh network data is stamped with the current time, not latestDateTime.
                showUpdatedTime(textView, new Date());
                return;
            }

            // Example: with no data and no cache, status 500 shows update failed. Status 404, a
            // null error or a cache that is present falls through to latestDateTime.
            if (Intrinsics.areEqual(dw.isCacheExisted, false)) {

                ApiErrorResponse error = dw.error;
                if (error != null && error.statusCode != HttpURLConnection.HTTP_NOT_FOUND) {
                    Intrinsics.checkParameterIsNotNull(textView, "$receiver");
                    Context context = textView.getContext();
                    Intrinsics.checkExpressionValueIsNotNull(context, "this.context");
                    textView.setText(context.getResources().getString(R.string.update_failed));
                    return;
                }
            }
            // showUpdatedTime throws on a null date, so latestDateTime must be set on this path. A
            // source other than CACHE or NETWORK leaves the text unchanged.
            showUpdatedTime(textView, dw.latestDateTime);
        }
    }

    public static final void showUpdatedTime(TextView textView, Date dateTime) {
        Intrinsics.checkParameterIsNotNull(textView, "$receiver");
        Intrinsics.checkParameterIsNotNull(dateTime, "dateTime");

        Context context = textView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");

        textView.setText(DisplayHelper.formatDateTime(context, dateTime));
        textView.setVisibility(View.VISIBLE);
    }

    private static void showNewDataMessage(TextView textView) {
        Intrinsics.checkParameterIsNotNull(textView, "$receiver");

        Context context = textView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "this.context");

        textView.setText(context.getResources().getString(R.string.update_new_data));

    }
}
