/*
 * Shows a list of examinations as a column of ExamView rows inside llExaminationDetail. Each bind
 * first clears the container and then adds one freshly built row per exam. Child views come from a
 * private cache keyed by id.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CurrentExaminationDetailView extends LinearLayout {
    private HashMap viewCache;

    public CurrentExaminationDetailView(Context context) {
        super(context);
        ViewUtilsKt.inflateInto(this, R.layout.view_widget_current_examination_detail);
    }

    /**
     * The list must not be null. An empty list leaves the container empty once it has been
     * cleared.
     */
    public final void bind(List<ExaminationDetail> examinations) {
        Intrinsics.checkParameterIsNotNull(examinations, "examinations");
        ((LinearLayout) findCachedView(R.id.llExaminationDetail)).removeAllViews();
        // Rows are added in the order of the given list, with no sorting, so the caller sets the
        // order.
        for (ExaminationDetail exam : examinations) {
            // This is read from the cache, so only the first pass searches the view tree.
            LinearLayout detailLayout = (LinearLayout) findCachedView(R.id.llExaminationDetail);
            ExamView examView = new ExamView(getContext());
            examView.bindExam(exam);
            detailLayout.addView(examView);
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
