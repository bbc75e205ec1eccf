/*
 * Pairs a day strip with a schedule view for one semester. bindSchedule fills the strip with day
 * buttons, selects selectedDay and renders the schedule for that day. Each later pick on the strip
 * re-renders the same semester for the new day and then reports the day to the caller through
 * onDayFiltered. Child views are found through a lazily built id-to-view cache.
 */
package whiz.uspark_pro_ui.widget.schedule;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.HashMap;

import unnamed.EnrollmentSemester;
import unnamed.R;

public final class ClassScheduleView extends LinearLayout {
   private HashMap viewCache;

   public final void bindSchedule(final EnrollmentSemester schedule, int selectedDay, final Function1<? super Integer, Unit> onDayFiltered) {
      Intrinsics.checkNotNullParameter(schedule, "schedule");
      Intrinsics.checkNotNullParameter(onDayFiltered, "onDayFiltered");
      // Captures schedule and onDayFiltered, so every strip selection redraws the same semester.
      // The schedule view is updated before the caller hears about the new day.
      final class DayFilterCallback extends Lambda implements Function1 {
         @Override
         public final Object invoke(Object value) {
            int day = ((Number)value).intValue();
            ScheduleView scheduleView = (ScheduleView)ClassScheduleView.this.getCachedView(R.id.vSchedule);
            scheduleView.setSchedule(schedule, day);
            onDayFiltered.invoke(day);
            return Unit.INSTANCE;
         }

         DayFilterCallback() {
            super(1);
         }
      }

      ScheduleDayStrip strip = (ScheduleDayStrip)this.getCachedView(R.id.vStrip);
      strip.populateDays(selectedDay, new DayFilterCallback());
      ScheduleView scheduleView = (ScheduleView)this.getCachedView(R.id.vSchedule);
      // Renders the initial day directly, regardless of what the strip's callback does.
      scheduleView.setSchedule(schedule, selectedDay);
   }

   /**
    * Finds a child once and stores it. A stored null is treated as a miss and looked up again.
    */
   public final View getCachedView(int viewId) {
      if(this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view = (View)this.viewCache.get(viewId);
      if(view == null) {
         view = this.findViewById(viewId);
         this.viewCache.put(viewId, view);
      }

      return view;
   }

   public ClassScheduleView(Context context) {
      super(context);
      View.inflate(this.getContext(), R.layout.view_class_schedule, this);
   }

   public ClassScheduleView(Context context, AttributeSet attrs) {
      super(context, attrs);
      View.inflate(this.getContext(), R.layout.view_class_schedule, this);
   }

   public ClassScheduleView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      View.inflate(this.getContext(), R.layout.view_class_schedule, this);
   }
}
