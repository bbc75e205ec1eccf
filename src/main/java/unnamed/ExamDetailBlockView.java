/*
 * Shows one date heading above the exams held on that date. bind writes the date text in upper
 * case, then rebuilds llCourse with one ExamView for each exam, ordered by start through
 * ExamComparator. Child views come from a private cache keyed by id.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ExamDetailBlockView extends LinearLayout {
    private HashMap viewCache;

    public ExamDetailBlockView(Context context) {
        super(context);
        ViewUtilsKt.inflateInto(this, R.layout.view_exam_detail_block);
    }

    /**
     * Both arguments must be non-null. An empty exam list still shows the date, with no rows under
     * it.
     */
    public final void bind(String examDateText, List<ExaminationDetail> exams) {
        Intrinsics.checkParameterIsNotNull(examDateText, "examDateText");
        Intrinsics.checkParameterIsNotNull(exams, "exams");
        TextView dateView = (TextView) findCachedView(R.id.tvDate);
        Intrinsics.checkExpressionValueIsNotNull(dateView, "tvDate");
        // The no-argument toUpperCase uses the default locale, so the result can depend on the
        // device language.
        String upperDate = examDateText.toUpperCase();
        Intrinsics.checkExpressionValueIsNotNull(upperDate, "(this as java.lang.String).toUpperCase()");
        dateView.setText(upperDate);
        LinearLayout courseLayout = (LinearLayout) findCachedView(R.id.llCourse);
        // Clearing first means a second bind replaces the rows instead of adding to them.
        courseLayout.removeAllViews();
        // Exams are listed by their start
        for (ExaminationDetail exam : CollectionsKt.sortedWith(exams, new ExamComparator<ExaminationDetail>())) {
            // Each row is built with the container's context and filled from a single exam.
            ExamView examView = new ExamView(courseLayout.getContext());
            examView.bindExam(exam);
            courseLayout.addView(examView);
        }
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
