/*
 * On a pull-to-refresh gesture, reloads the class attendance with forceRefresh true, reaching the
 * activity's lazy view model and class id through its static accessors.
 */
package whiz.dpu.uspark_pro_android.presentation.collaboration.attendance.info;

import android.support.v4.widget.SwipeRefreshLayout;

final class SwipeRefreshListener
        implements SwipeRefreshLayout.OnRefreshListener {

    final AttendanceInfoActivity activity;

    SwipeRefreshListener(AttendanceInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        AttendanceInfoActivity.getViewModel(activity).loadAttendance(AttendanceInfoActivity.getClassId(activity), true);
    }
}
