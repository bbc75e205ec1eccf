/*
 * Builds a month-by-month exam schedule. setExaminationDetails keeps the entries that
 * ScheduleDateFilter accepts, groups them by the month-year string from DateFormatter, and refills
 * the calendar container with one ExamScheduleView per group. Nothing is sorted here, so months
 * appear in the order their first entry occurs in the input, and entries keep input order within a
 * month. Child lookups go through findCachedView, which fills an id-to-view map lazily.
 */
package whiz.uspark_pro_ui.widget.examination;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.DateFormatter;
import unnamed.ExamScheduleView;
import unnamed.ExaminationDetail;
import unnamed.R;
import unnamed.ViewUtilsKt;

public final class ExamScheduleGroupView extends LinearLayout {
    /**
     * Lazily created cache from view id to child view, filled by findCachedView.
     */
    private HashMap views;

    public ExamScheduleGroupView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        ViewUtilsKt.inflateInto(this, R.layout.view_exam_schedule_group);
    }

    public ExamScheduleGroupView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        ViewUtilsKt.inflateInto(this, R.layout.view_exam_schedule_group);
    }

    public ExamScheduleGroupView(Context context) {
        super(context);
        ViewUtilsKt.inflateInto(this, R.layout.view_exam_schedule_group);
    }

    public final void setExaminationDetails(List<ExaminationDetail> list) {
        Intrinsics.checkParameterIsNotNull(list, "examinationDetails");
        // LinkedHashMap keeps months in first-seen order: for input dated March, January, March,
        // the blocks come out March then January, and both March entries go in the first block.
        Map map = new LinkedHashMap();
        Sequence filtered = SequencesKt.filter(CollectionsKt.asSequence(list), ScheduleDateFilter.INSTANCE);
        Iterator iterator = filtered.iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            Date date = ((ExaminationDetail) next).date;
            // If the filter lets through an entry with no date, this throws, and the old views
            // stay because the container is only cleared after the loop.
            if (date == null) {
                Intrinsics.throwNpe();
            }
            String monthYear = DateFormatter.formatMonthYear(date);
            Object group = map.get(monthYear);
            if (group == null) {
                group = new ArrayList();
                map.put(monthYear, group);
            }
            ((List) group).add(next);
        }
        LinearLayout linearLayout = (LinearLayout) findCachedView(R.id.llCalendar);
        // Each call replaces all earlier month blocks; an empty or fully filtered list leaves the
        // container empty.
        linearLayout.removeAllViews();
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            ExamScheduleView examScheduleView = new ExamScheduleView(linearLayout.getContext());
            Object key = entry.getKey();
            Intrinsics.checkExpressionValueIsNotNull(key, "month.key");
            examScheduleView.bind((String) key, (List) entry.getValue());
            linearLayout.addView(examScheduleView);
        }
    }

    /**
     * The first request for an id searches the view tree and later requests return the stored
     * view; a null result is stored, and the tree is searched again on the next request.
     */
    private View findCachedView(int id) {
        if (this.views == null) {
            this.views = new HashMap();
        }
        View view = (View) this.views.get(id);
        if (view == null) {
            view = findViewById(id);
            this.views.put(id, view);
        }
        return view;
    }
}
