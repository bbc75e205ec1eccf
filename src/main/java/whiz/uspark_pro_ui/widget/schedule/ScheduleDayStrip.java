/*
 * Fills a row with equal-width radio buttons, one per short day name from resources, and checks
 * the selected one. Each populateDays call rebuilds the group from scratch. Each button gets its
 * array index as its id and is wired to a DayCheckListener, so a newly checked button reports its
 * index to the filter. Child views come from a lazy id cache.
 */
package whiz.uspark_pro_ui.widget.schedule;

import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.HashMap;

import unnamed.R;

public final class ScheduleDayStrip extends LinearLayout {
   private HashMap viewCache;

   public final void populateDays(int selectedDay, final Function1<? super Integer, Unit> filter) {
      Intrinsics.checkNotNullParameter(filter, "filter");
      Context context = this.getContext();
      Intrinsics.checkNotNullExpressionValue(context, "context");
      final String[] dayNames = context.getResources().getStringArray(R.array.general_day_short);
      ((RadioGroup)this.getCachedView(R.id.rgDayFilter)).removeAllViews();
      int index = 0;

      for(int count = dayNames.length; index < count; ++index) {
         RadioButton button = new RadioButton(this.getContext());
         // Using the index as the id lets check(selectedDay) find the button. selectedDay must
         // therefore be an index into the short-name array for anything to be selected.
         button.setId(index);
         // Zero width with weight 1 splits the row evenly among all buttons.
         RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
         params.weight = 1.0F;
         button.setLayoutParams(params);
         // Removing the button drawable hides the radio circle, leaving only the background and
         // the text.
         button.setButtonDrawable(null);
         button.setPadding(8, 8, 8, 8);
         // The first and last buttons get end-cap backgrounds and the rest get the middle one.
         // With 7 names, index 0 is left, 6 is right and 1 to 5 are middle. With a single name,
         // only the left style is used.
         if(index == 0) {
            button.setBackgroundResource(R.drawable.selector_strip_left);
         } else if(index == dayNames.length - 1) {
            button.setBackgroundResource(R.drawable.selector_strip_right);
         } else {
            button.setBackgroundResource(R.drawable.selector_strip);
         }

         button.setTypeface(ResourcesCompat.getFont(button.getContext(), R.font.cloud_semi_bold));
         button.setText(dayNames[index]);
         button.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
         button.setTextColor(ContextCompat.getColorStateList(button.getContext(), R.color.schedule_strip_cell_text_selector));
         button.setOnCheckedChangeListener(new DayCheckListener(index, dayNames, filter));
         ((RadioGroup)this.getCachedView(R.id.rgDayFilter)).addView(button);
      }

      RadioGroup group = (RadioGroup)this.getCachedView(R.id.rgDayFilter);
      // clearCheck drops the checked id left over from the removed buttons, so check marks the new
      // button even when selectedDay is unchanged. The listeners are already attached at this
      // point, so this check also reports selectedDay to the filter.
      group.clearCheck();
      group.check(selectedDay);
   }

   /**
    * Finds a child once and caches it. A cached null counts as a miss and is looked up again.
    */
   private View getCachedView(int viewId) {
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

   public ScheduleDayStrip(Context context) {
      super(context);
      Intrinsics.checkNotNullParameter(context, "context");
      View.inflate(this.getContext(), R.layout.view_schedule_day_filter_strip, this);
   }

   public ScheduleDayStrip(Context context, AttributeSet attrs) {
      super(context, attrs);
      View.inflate(this.getContext(), R.layout.view_schedule_day_filter_strip, this);
   }

   public ScheduleDayStrip(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      View.inflate(this.getContext(), R.layout.view_schedule_day_filter_strip, this);
   }
}
