package whiz.uspark_pro_ui.widget.schedule;

import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.HashMap;

import unnamed.R;

/**
 * A row of radio buttons, one per short day name. Each button's id equals its index, so index 0 is
 * the first name in the array.
 */
public final class ScheduleDayStrip extends LinearLayout {
   private HashMap viewCache;

   public final void populateDays(int selectedDay, final Function1<? super Integer, Unit> filter) {
      Intrinsics.checkNotNullParameter(filter, "filter");
      Context context = this.getContext();
      Intrinsics.checkNotNullExpressionValue(context, "context");
      Resources resources = context.getResources();
      final String[] dayNames = resources.getStringArray(R.array.general_day_short);
      ((RadioGroup)this.getCachedView(R.id.rgDayFilter)).removeAllViews();
      int index = 0;

      // Buttons are rebuilt on every call, so previously attached listeners are discarded along
      // with the old buttons.
      for(int count = dayNames.length; index < count; ++index) {
         RadioButton button = new RadioButton(this.getContext());
         // The id is the array index. check(selectedDay) relies on this, so selectedDay must lie
         // within 0 to length minus 1 for a button to be checked.
         button.setId(index);
         // Width 0 with weight 1 shares the row equally among the days.
         RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(0, -2);
         params.weight = 1.0F;
         button.setLayoutParams((LayoutParams)params);
         button.setButtonDrawable((Drawable)null);
         button.setPadding(8, 8, 8, 8);
         // The first and last buttons get the edge backgrounds. With a single name, only the left
         // one applies.
         if(index == 0) {
            button.setBackgroundResource(R.drawable.selector_strip_left);
         } else if(index == dayNames.length - 1) {
            button.setBackgroundResource(R.drawable.selector_strip_right);
         } else {
            button.setBackgroundResource(R.drawable.selector_strip);
         }

         Context buttonContext = button.getContext();
         button.setTypeface(ResourcesCompat.getFont(buttonContext, R.font.cloud_semi_bold));
         button.setText((CharSequence)dayNames[index]);
         button.setTextAlignment(4);
         buttonContext = button.getContext();
         button.setTextColor(ContextCompat.getColorStateList(buttonContext, R.color.schedule_strip_cell_text_selector));
         button.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener)(new DayCheckListener(index, dayNames, filter)));
         ((RadioGroup)this.getCachedView(R.id.rgDayFilter)).addView((View)button);
      }

      RadioGroup group = (RadioGroup)this.getCachedView(R.id.rgDayFilter);
      // Clearing first makes check fire even if the same id was already checked, so the filter
      // callback runs on each populate.
      group.clearCheck();
      group.check(selectedDay);
   }

   private View getCachedView(int viewId) {
      if(this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view = (View)this.viewCache.get(Integer.valueOf(viewId));
      if(view == null) {
         view = this.findViewById(viewId);
         this.viewCache.put(Integer.valueOf(viewId), view);
      }

      return view;
   }

   public ScheduleDayStrip(Context context) {
      super(context);
      Intrinsics.checkNotNullParameter(context, "context");
      View.inflate(this.getContext(), R.layout.view_schedule_day_filter_strip, (ViewGroup)this);
   }

   public ScheduleDayStrip(Context context, AttributeSet attrs) {
      super(context, attrs);
      View.inflate(this.getContext(), R.layout.view_schedule_day_filter_strip, (ViewGroup)this);
   }

   public ScheduleDayStrip(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      View.inflate(this.getContext(), R.layout.view_schedule_day_filter_strip, (ViewGroup)this);
   }
}
