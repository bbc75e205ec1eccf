/*
 * Shows a list of advising log entries in a RecyclerView. The constructor keeps the caller's list
 * by reference, not a copy. getItemCount reports the list's size and onBindViewHolder reads the
 * entry at the row's position, so the list must not change without the adapter being notified.
 * onCreateViewHolder inflates one item layout per row into an empty LogViewHolder. Each bind then
 * looks up the avatar, name, date and message views and fills them from one AdvisingLog.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Date;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import whiz.dpu.uspark_pro_android.prd.R;

public final class AdvisingLogAdapter extends RecyclerView.Adapter {
    private final Context context;
    private final List<AdvisingLog> logs;

    public AdvisingLogAdapter(Context context, List<AdvisingLog> logs) {
        super();

        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(logs, "advisingLogs");

        this.context = context;
        this.logs = logs;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");

        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // lets the layout's own layout params be resolved.
        View view = LayoutInflater.from(this.context).inflate(R.layout.view_advising_log_item,
                parent, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "LayoutInflater.from(cont\u2026_log_item, parent, false)");

        return new AdvisingLogAdapter.LogViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder creates only LogViewHolder instances.
        LogViewHolder holder = (LogViewHolder) viewHolder;
        Intrinsics.checkParameterIsNotNull(holder, "holder");

        AdvisingLog log = this.logs.get(position);
        View itemView =
                holder.itemView;

        // The holder keeps no view references, so these four findViewById lookups repeat on every
        // bind.
        ImageView ivAdvisor = (ImageView)itemView.findViewById(R.id.ivAdvisor);
        TextView tvAdvisorName = (TextView)itemView.findViewById(R.id.tvAdvisorName);
        TextView tvAdvisingLogDate = (TextView)itemView.findViewById(R.id.tvAdvisingLogDate);
        TextView tvMessage = (TextView)itemView.findViewById(R.id.tvMessage);

        Intrinsics.checkExpressionValueIsNotNull(ivAdvisor, "ivAdvisor");
        ImageLoader.loadDefaultCircularAvatar(ivAdvisor, log.instructorProfileImageUrl);
        Intrinsics.checkExpressionValueIsNotNull(tvAdvisorName, "tvAdvisorName");

        String instructorFullNameEn = log.instructorFullNameEn;
        String instructorFullNameTh = log.instructorFullNameTh;
        String fallbackName = log.instructorFullNameEn;
        // The English name is passed twice, once as the English value and once as the fallback,
        // next to the Thai name.
        String fullName = CourseNameFormatter.formatFullName(instructorFullNameEn,
                instructorFullNameTh, fallbackName, false, (String)null, 24);
        tvAdvisorName.setText(fullName);
        Intrinsics.checkExpressionValueIsNotNull(tvAdvisingLogDate, "tvAdvisingLogDate");

        Date updatedAt = log.updatedAt;
        // The context comes from the row view, so the relative time text uses that view's
        // resources and locale.
        Context context = itemView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");

        tvAdvisingLogDate.setText(DateFormatter.getRelativeTime(updatedAt, context));
        Intrinsics.checkExpressionValueIsNotNull(tvMessage, "tvMessage");

        tvMessage.setText(log.message);
    }

    @Override
    public final int getItemCount() {
        return this.logs.size();
    }

    public static final class LogViewHolder extends RecyclerView.ViewHolder {
        public LogViewHolder(View view) {
            super(view);
            Intrinsics.checkParameterIsNotNull(view, "view");
        }
    }
}
