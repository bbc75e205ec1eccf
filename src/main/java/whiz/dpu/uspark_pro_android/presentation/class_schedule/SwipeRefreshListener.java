/*
 * Reloads the schedule with force true when the user pulls to refresh. It goes through
 * ClassScheduleActivity's static accessor because getViewModel is private.
 */
package whiz.dpu.uspark_pro_android.presentation.class_schedule;

import android.support.v4.widget.SwipeRefreshLayout;

final class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final ClassScheduleActivity activity;

    @Override
    public final void onRefresh() {
        ClassScheduleActivity.viewModelOf(this.activity).loadSchedule(true);
    }

    SwipeRefreshListener(ClassScheduleActivity classScheduleActivity) {
        this.activity = classScheduleActivity;
    }
}
