/*
 * Receives the day number picked in ClassScheduleView and rebinds the detail section to that day,
 * using the semester captured when the week view was bound.
 */
package whiz.dpu.uspark_pro_android.presentation.class_schedule;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import unnamed.EnrollmentSemester;

import whiz.dpu.uspark_pro_android.prd.R;
import whiz.uspark_pro_ui.widget.schedule.ClassScheduleDetailSection;

// Shows the details of the day picked in the schedule view
final class ScheduleSelectionCallback extends Lambda implements Function1 {
    final EnrollmentSemester semester;
    final ScheduleRenderCallback renderCallback;

    @Override
    public final Object invoke(Object dayOfWeek) {
        // The argument arrives boxed as a Number and is unboxed to int.
        int it = ((Number) dayOfWeek).intValue();
        // The detail view is found through the activity's view cache, reached through the render
        // callback.
        ClassScheduleDetailSection classScheduleDetailSection = (ClassScheduleDetailSection) this.renderCallback.activity.findCachedView(R.id.vDetail);
        Intrinsics.checkExpressionValueIsNotNull(this.semester, "it");
        // Uses the same two true flags as the initial bind in ScheduleRenderCallback, so only the
        // day differs.
        classScheduleDetailSection.bindSchedule(this.semester, it, true, true);
        return Unit.INSTANCE;
    }

    ScheduleSelectionCallback(EnrollmentSemester semester, ScheduleRenderCallback renderCallback) {
        // Arity 1 matches the single day argument of Function1.
        super(1);
        this.semester = semester;
        this.renderCallback = renderCallback;
    }
}
