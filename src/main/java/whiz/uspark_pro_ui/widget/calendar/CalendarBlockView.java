package whiz.uspark_pro_ui.widget.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import unnamed.ExaminationDetail;
import unnamed.R;
import unnamed.ScheduleTextUtils;
import unnamed.ViewUtilsKt;

/**
 * The head of one month of an exam schedule: the month ("MM/yyyy", shown in the display era) and
 * the days of that month that have exams.
 */
public final class CalendarBlockView extends LinearLayout {
    public CalendarBlockView(Context context) {
        super(context);
        // Both constructors inflate the same layout into this view.
        ViewUtilsKt.inflateInto(this, R.layout.view_calendar_block);
    }

    public CalendarBlockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewUtilsKt.inflateInto(this, R.layout.view_calendar_block);
    }

    /**
     * monthYear is "MM/yyyy". Days keep the order of exams, and repeats are dropped. Example:
     * exams on 3, 3 and 15 show "3, 15". No exams give empty text.
     */
    public final void bind(String monthYear, List<ExaminationDetail> exams) {
        ((TextView) findViewById(R.id.tvTitle)).setText(ScheduleTextUtils.formatWithDisplayYear(monthYear));
        Set<String> days = new LinkedHashSet<>();
        for (ExaminationDetail exam : exams) {
            // "d" has no leading zero, and the default locale decides the digits.
            days.add(new SimpleDateFormat("d", Locale.getDefault()).format(exam.date));
        }
        ((TextView) findViewById(R.id.tvDetail)).setText(String.join(", ", days));
    }
}
