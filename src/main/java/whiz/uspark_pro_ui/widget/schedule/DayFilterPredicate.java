/*
 * Decides whether a class entry passes the day filter: it passes when the entry's day equals the
 * filter value. For example, a filter of 2 keeps day 2 entries and drops day 0 and day 5 entries.
 */
package whiz.uspark_pro_ui.widget.schedule;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import unnamed.EnrollmentClassDetail;

final class DayFilterPredicate extends Lambda implements Function1 {
   final int dayFilter;

   @Override
   public final Object invoke(Object item) {
      EnrollmentClassDetail detail = (EnrollmentClassDetail)item;
      // A null entry throws here before the day is compared.
      Intrinsics.checkNotNullParameter(detail, "it");
      // a filter of 0 keeps every day
      return this.dayFilter == 0 || detail.day == this.dayFilter;
   }

   DayFilterPredicate(int dayFilter) {
      super(1);
      this.dayFilter = dayFilter;
   }
}
