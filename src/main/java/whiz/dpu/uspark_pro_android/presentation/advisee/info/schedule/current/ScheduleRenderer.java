/*
 * Draws a loaded semester on CurrentScheduleActivity. It sets the title from the semester, binds
 * the class schedule view to the weekday captured at setup, and fills the detail section for that
 * day. Whenever the schedule view invokes the supplied callback with a day, the detail section is
 * rebound for that day.
 */
package whiz.dpu.uspark_pro_android.presentation.advisee.info.schedule.current;

import android.arch.lifecycle.Observer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.widget.TextView;

import unnamed.EnrollmentSemester;
import unnamed.ScheduleTextUtils;

import whiz.dpu.uspark_pro_android.prd.R;
import whiz.uspark_pro_ui.widget.schedule.ClassScheduleDetailSection;
import whiz.uspark_pro_ui.widget.schedule.ClassScheduleView;

final class ScheduleRenderer implements Observer<EnrollmentSemester> {
    final CurrentScheduleActivity activity;
    final int dayOfWeek;

    @Override
    public final void onChanged(final EnrollmentSemester enrollmentSemester) {
        // A null semester leaves every view as it was.
        if (enrollmentSemester != null) {
            TextView tvTitle = (TextView) this.activity.findCachedView(R.id.tvTitle);
            Intrinsics.checkExpressionValueIsNotNull(tvTitle, "tvTitle");
            // The title string takes the semester, formatted by ScheduleTextUtils, as its one
            // argument.
            tvTitle.setText(this.activity.getResources().getString(R.string.classscreen_class, new Object[]{ScheduleTextUtils.formatWithDisplayYear(enrollmentSemester.semester)}));
            Intrinsics.checkExpressionValueIsNotNull(enrollmentSemester, "it");
            ((ClassScheduleView) this.activity.findCachedView(R.id.vClassSchedule)).bindSchedule(enrollmentSemester, this.dayOfWeek, new Function1() {
                @Override
                public final Object invoke(Object o) {
                    int day = ((Number) o).intValue();
                    ClassScheduleDetailSection section = (ClassScheduleDetailSection) activity.findCachedView(R.id.vDetail);
                    Intrinsics.checkExpressionValueIsNotNull(enrollmentSemester, "it");
                    section.bindSchedule(enrollmentSemester, day, true, false);
                    return Unit.INSTANCE;
                }
            });
            ((ClassScheduleDetailSection) this.activity.findCachedView(R.id.vDetail)).bindSchedule(enrollmentSemester, this.dayOfWeek, true, false);
        }
    }

    ScheduleRenderer(CurrentScheduleActivity activity, int dayOfWeek) {
        this.activity = activity;
        this.dayOfWeek = dayOfWeek;
    }
}
