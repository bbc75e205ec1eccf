/*
 * Shows a month of examinations in two parts: a CalendarBlockView that gets the month-year text
 * together with the exams, and an ExamDetailGroupView that gets the exams alone. bind feeds both
 * from the same list, calendar first. Child views come from a private cache keyed by id.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.List;

import whiz.uspark_pro_ui.widget.calendar.CalendarBlockView;
import whiz.uspark_pro_ui.widget.examination.ExamDetailGroupView;

import kotlin.jvm.internal.Intrinsics;

public final class ExamScheduleView extends LinearLayout {
    private HashMap viewCache;

    public ExamScheduleView(Context context) {
        super(context);
        ViewUtilsKt.inflateInto(this, R.layout.view_exam_schedule);
    }

    /**
     * Both arguments must be non-null. The same list object goes to both child views.
     */
    public final void bind(String monthYear, List<ExaminationDetail> exams) {
        Intrinsics.checkParameterIsNotNull(monthYear, "monthYear");
        Intrinsics.checkParameterIsNotNull(exams, "exams");
        bindCalendar(monthYear, exams);
        bindExamDetails(exams);
    }

    /**
     * Passes the month text and the exams to the cbvCalendar child.
     */
    private final void bindCalendar(String monthYear, List<ExaminationDetail> exams) {
        ((CalendarBlockView) findCachedView(R.id.cbvCalendar)).bind(monthYear, exams);
    }

    /**
     * Hands the exam list to the edgView child through setDetails.
     */
    private final void bindExamDetails(List<ExaminationDetail> exams) {
        ((ExamDetailGroupView) findCachedView(R.id.edgView)).setDetails(exams);
    }

    // Looks a child view up once and keeps it by id.
    private View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
