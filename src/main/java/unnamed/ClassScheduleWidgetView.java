package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import kotlin.jvm.functions.Function0;
import whiz.uspark_pro_ui.widget.schedule.ClassScheduleDetailSection;

/**
 * Inflates its layout into itself on construction; child views are looked up lazily through
 * findCachedView.
 */
public final class ClassScheduleWidgetView extends LinearLayout {
    private HashMap viewCache;

    public ClassScheduleWidgetView(Context context) {
        super(context);
        ViewUtilsKt.inflateInto(this, R.layout.view_widget_class_schedule);
    }

    /**
     * Shows the classes of today's weekday (Calendar numbering, as the schedule's days); a tap
     * calls onClicked.
     */
    public final void bindingWidgetSchedule(EnrollmentSemester schedule, Date today, final Function0<?> onClicked) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(today);
        ((ClassScheduleDetailSection) findCachedView(R.id.vDetail)).bindSchedule(schedule, calendar.get(Calendar.DAY_OF_WEEK), false, true);
        setOnClickListener(view -> onClicked.invoke());
    }

    // Looks a child view up once and keeps it by id.
    public final View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        // A miss stores whatever findViewById returned, so a null is stored too and looked up
        // again on the next call.
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
