/*
 * Listens to one day button and passes that button's index to the filter only when the button
 * becomes checked. A button losing its check reports nothing, so one selection change gives one
 * call.
 */
package whiz.uspark_pro_ui.widget.schedule;

import kotlin.jvm.functions.Function1;

import android.widget.CompoundButton;


final class DayCheckListener implements CompoundButton.OnCheckedChangeListener {
   final Function1 filter;

   final String[] dayNames;

   final int index;

   @Override
   public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
      if(isChecked) {
         this.filter.invoke(this.index);
      }

   }

   DayCheckListener(int index, String[] dayNames, Function1 filter) {
      this.index = index;
      this.dayNames = dayNames;
      this.filter = filter;
   }
}
