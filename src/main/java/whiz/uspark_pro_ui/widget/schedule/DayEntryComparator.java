/*
 * Orders class entries by start time, earliest first, using compareValues, which puts a null start
 * time before any non-null one. Any element that is not an EnrollmentClassDetail fails the cast.
 */
package whiz.uspark_pro_ui.widget.schedule;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

import unnamed.EnrollmentClassDetail;

public final class DayEntryComparator<T> implements Comparator<T> {
   @Override
   public final int compare(T first, T second) {
      return ComparisonsKt.compareValues(((EnrollmentClassDetail)first).startTime, ((EnrollmentClassDetail)second).startTime);
   }
}
