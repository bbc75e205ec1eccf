/*
 * Starts a forced schedule reload for the activity's advisee whenever the user pulls to refresh.
 */
package whiz.dpu.uspark_pro_android.presentation.advisee.info.schedule.current;

import android.support.v4.widget.SwipeRefreshLayout;

final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final CurrentScheduleActivity activity;

    @Override
    public final void onRefresh() {
        // Passing true marks this load as forced, unlike the false used by onCreate.
        CurrentScheduleActivity.viewModelOf(this.activity).loadSchedule(CurrentScheduleActivity.adviseeOf(this.activity).id, true);
    }

    RefreshListener(CurrentScheduleActivity activity) {
        this.activity = activity;
    }
}
