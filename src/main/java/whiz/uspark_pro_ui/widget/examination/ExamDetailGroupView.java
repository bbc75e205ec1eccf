/*
 * Shows examination details as blocks, one per day. setDetails sorts the list by date, drops
 * entries with no date, groups the rest under a locale-dependent day label, and rebuilds the child
 * container with one ExamDetailBlockView per group. Sorting happens before grouping, so both the
 * blocks and the entries inside each block follow date order. The container is found through a
 * lazily built id-to-view cache. Every call clears the container first, so repeated calls replace
 * the blocks rather than add to them.
 */
package whiz.uspark_pro_ui.widget.examination;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import unnamed.CourseNameFormatter;
import unnamed.ExaminationDetail;
import unnamed.ExamDetailBlockView;
import kotlin.sequences.FilteringSequence;
import unnamed.R;
import unnamed.ViewUtilsKt;

public final class ExamDetailGroupView extends LinearLayout {

    /**
     * Maps a view id to the child that findViewById returned; it is created on first use, so
     * lookups after the first skip the tree search.
     */
    private HashMap viewCache;

    public ExamDetailGroupView(Context context) {
        super(context);
        ViewUtilsKt.inflateInto(this, R.layout.view_exam_detail_group);
    }

    public ExamDetailGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewUtilsKt.inflateInto(this, R.layout.view_exam_detail_group);
    }

    public ExamDetailGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewUtilsKt.inflateInto(this, R.layout.view_exam_detail_group);
    }

    /**
     * An empty list, or one whose entries all lack dates, leaves the container empty.
     */
    public final void setDetails(final List<ExaminationDetail> details) {
        Intrinsics.checkParameterIsNotNull(details, "details");
        Iterable iterable = details;
        // Nulls sort first under DateComparator, but the filter below removes them, so only the
        // order of the dated entries matters.
        iterable = CollectionsKt.sortedWith(iterable, new DateComparator());
        Sequence sequence = CollectionsKt.asSequence(iterable);
        // NullDateFilter answers true for a missing date; passing false to FilteringSequence keeps
        // the items for which it answers false.
        Function1 predicate = NullDateFilter.INSTANCE;
        Intrinsics.checkParameterIsNotNull(sequence, "receiver$0");
        Intrinsics.checkParameterIsNotNull(predicate, "predicate");
        // Only details that have a date, grouped by their day label
        Sequence filtered = new FilteringSequence<>(sequence, false, predicate);
        // LinkedHashMap keeps the groups in the order their first member arrives, so the blocks
        // appear in date order.
        Map map = new LinkedHashMap();
        Iterator iterator = filtered.iterator();
        while (iterator.hasNext()) {
            Object element = iterator.next();
            ExaminationDetail examinationDetail = (ExaminationDetail) element;
            Date date = examinationDetail.date;
            // The filter has already dropped dateless entries, so this branch is not reached for
            // items from the sequence above.
            if (date == null) {
                Intrinsics.throwNpe();
            }
            Intrinsics.checkParameterIsNotNull(date, "$receiver");
            // In the Thai branch the label is the full weekday name, then a fixed Thai word, then
            // the day number. Otherwise it is the weekday and the day of month in either order, so
            // a Monday the 5th under an English default locale becomes "Monday 5" or "5 Monday".
            // Entries whose dates give the same label share one group.
            Object dayLabel = CourseNameFormatter.isThai() ? new SimpleDateFormat("EEEE", Locale.getDefault()).format(date) + "ที่ " + new SimpleDateFormat("d", Locale.getDefault()).format(date) : (CourseNameFormatter.isWeekdayFirst() ? new SimpleDateFormat("EEEE d", Locale.getDefault()) : new SimpleDateFormat("d EEEE", Locale.getDefault())).format(date);
            Object group = map.get(dayLabel);
            if (group == null) {
                group = new ArrayList();
                map.put(dayLabel, group);
            }
            ((List) group).add(element);
        }
        int llDetail = R.id.llDetail;
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // A null here means either no lookup yet or an id that was not found; in both cases the
        // tree is searched and the result stored.
        View view = (View) this.viewCache.get(llDetail);
        if (view == null) {
            view = findViewById(llDetail);
            this.viewCache.put(llDetail, view);
        }
        LinearLayout linearLayout = (LinearLayout) view;
        // Clearing first makes each setDetails call a full replacement of the previous blocks.
        linearLayout.removeAllViews();
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            ExamDetailBlockView examDetailBlockView = new ExamDetailBlockView(linearLayout.getContext());
            Object key = entry.getKey();
            Intrinsics.checkExpressionValueIsNotNull(key, "day.key");
            // Each block gets its label and that group's entries, which are still in ascending
            // date order.
            examDetailBlockView.bind((String) key, (List) entry.getValue());
            linearLayout.addView(examDetailBlockView);
        }
    }
}
