/*
 * Supplies the detail section's full day names by reading the string array from the section's
 * context when first asked. The section indexes the array by day minus one, so its first element
 * names day 1.
 */
package whiz.uspark_pro_ui.widget.schedule;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Context;

import unnamed.R;

final class DayOfWeekNamesProvider extends Lambda implements Function0 {
   final ClassScheduleDetailSection section;

   @Override
   public final Object invoke() {
      Context context = this.section.getContext();
      Intrinsics.checkNotNullExpressionValue(context, "context");
      return context.getResources().getStringArray(R.array.general_day_of_week_full);
   }

   DayOfWeekNamesProvider(ClassScheduleDetailSection section) {
      super(0);
      this.section = section;
   }
}
