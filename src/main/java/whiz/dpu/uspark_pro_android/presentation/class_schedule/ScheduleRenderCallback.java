/*
 * Renders a loaded semester. It builds the screen title from the semester text and binds the week
 * view to the captured day, along with a callback for later day picks. It also binds the detail
 * section to that same day. A null value changes nothing.
 */
package whiz.dpu.uspark_pro_android.presentation.class_schedule;

import android.arch.lifecycle.Observer;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.content.res.Resources;
import android.widget.TextView;

import java.util.List;

import unnamed.EnrollmentSemester;
import unnamed.ScheduleTextUtils;

import whiz.dpu.uspark_pro_android.prd.R;
import whiz.uspark_pro_ui.widget.schedule.ClassScheduleDetailSection;
import whiz.uspark_pro_ui.widget.schedule.ClassScheduleView;

final class ScheduleRenderCallback implements Observer {
    final ClassScheduleActivity activity;
    /**
     * Calendar.DAY_OF_WEEK value taken when the observer was created, from 1 for Sunday to 7 for
     * Saturday, and passed unchanged to both views.
     */
    final int dayOfWeek;

    ScheduleRenderCallback(ClassScheduleActivity classScheduleActivity, int dayOfWeek) {
        this.activity = classScheduleActivity;
        this.dayOfWeek = dayOfWeek;
    }

    @Override
    public final void onChanged(Object t) {
        EnrollmentSemester enrollmentSemester = (EnrollmentSemester) t;
        if (enrollmentSemester != null) {
            List parts;
            TextView textView = (TextView) this.activity.findCachedView(R.id.tvTitle);
            Intrinsics.checkExpressionValueIsNotNull(textView, "tvTitle");
            Resources resources = this.activity.getResources();
            Object[] objArr = new Object[1];
            CharSequence charSequence = enrollmentSemester.semester;
            // 0 when the semester text is present and not blank
            int i = (charSequence != null && !StringsKt.isBlank(charSequence)) ? 0 : 1;
            // Stays empty when the semester text is null or blank, or does not split into exactly
            // two parts.
            String str = "";
            String suffix;
            if (i == 0) {
                if (charSequence == null) {
                    Intrinsics.throwNpe();
                }
                // Splits on every slash, case-sensitively; a limit of 0 places no cap on the
                // number of parts.
                parts = StringsKt.split(charSequence, new String[]{"/"}, false, 0);
                // For example, "1/2024" becomes "1/" followed by toDisplayYearString("2024"). Both "2024"
                // and "1/2/2024" leave the empty string.
                if (CollectionsKt.any((Iterable) parts) && parts.size() == 2) {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append((String) parts.get(0));
                    stringBuilder.append("/");
                    suffix = ScheduleTextUtils.toDisplayYearString((String) parts.get(1));
                    stringBuilder.append(suffix);
                    str = stringBuilder.toString();
                }
            }
            objArr[0] = str;
            // The formatted or empty text fills the single argument of the title string resource.
            textView.setText(resources.getString(R.string.classscreen_instructor_class, objArr));
            ClassScheduleView classScheduleView = (ClassScheduleView) this.activity.findCachedView(R.id.vClassSchedule);
            Intrinsics.checkExpressionValueIsNotNull(enrollmentSemester, "it");
            // The selection callback keeps this semester, so picks show its details until a new
            // value arrives and a new callback replaces it.
            classScheduleView.bindSchedule(enrollmentSemester, this.dayOfWeek, new ScheduleSelectionCallback(enrollmentSemester, this));
            ((ClassScheduleDetailSection) this.activity.findCachedView(R.id.vDetail)).bindSchedule(enrollmentSemester, this.dayOfWeek, true, true);
            return;
        }
    }
}
