/*
 * Builds exam timetables from enrolled courses and decides which exam dates are real. Each build
 * function runs a lazy Kotlin sequence: filter with the midterm or final predicate, map each
 * remaining course to a new ExaminationDetail, sort by date ascending, then collect into a list.
 * isDisplayable is called by both predicates and rejects null or placeholder dates, so the mappers
 * never meet a missing exam.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.SequencesKt;

import java.util.Calendar;
import java.util.Comparator;
import java.util.List;

public final class ScheduleKt {
  public static final List<ExaminationDetail> buildMidtermSchedules(List<EnrollmentCourse> list) {
    Intrinsics.checkParameterIsNotNull(list, "$receiver");
    return SequencesKt.toList(SequencesKt.sortedWith(SequencesKt.map(SequencesKt.filter(CollectionsKt.asSequence((Iterable)list), (Function1)MidtermExamPredicate.INSTANCE),
        (Function1)MidtermExamMapper.INSTANCE),
        (Comparator)(new Comparator() {
          @Override
          public final int compare(Object first, Object second) {
            // compareValues would place a null date first, but every entry that passed the filter
            // has a date. The sort is stable, so exams on the same date keep the input course
            // order.
            return ComparisonsKt.compareValues(((Comparable)((ExaminationDetail)first).date), ((Comparable)((ExaminationDetail)second).date));
          }
        })));
  }

  /**
   * Same pipeline as the midterm one, but built from the final exam.
   */
  public static final List<ExaminationDetail> buildFinalSchedules(List<EnrollmentCourse> list) {
    Intrinsics.checkParameterIsNotNull(list, "$receiver");
    // Nothing runs until toList pulls the sequence; the filter, map and sort steps are lazy.
    return SequencesKt.toList(SequencesKt.sortedWith(SequencesKt.map(SequencesKt.filter(CollectionsKt.asSequence((Iterable)list), (Function1)FinalExamPredicate.INSTANCE),
        (Function1)FinalExamMapper.INSTANCE),
        (Comparator)(new Comparator() {
          @Override
          public final int compare(Object first, Object second) {
            return ComparisonsKt.compareValues(((Comparable)((ExaminationDetail)first).date), ((Comparable)((ExaminationDetail)second).date));
          }
        })));
  }

  public static final boolean isDisplayable(ExaminationDetail detailExam) {
    Intrinsics.checkParameterIsNotNull(detailExam, "$receiver");
    if(detailExam.date == null) {
      return false;
    }

    // Years 1, 543 and 1990 are treated as placeholder dates
    Calendar instance = Calendar.getInstance();
    // Example: a date in 2019 passes both year tests and returns true. Year 543 fails the first
    // test and year 1990 the second.
    instance.setTime(detailExam.date);
    // The year is read in the default time zone.
    int year = instance.get(Calendar.YEAR);
    if(year != 1 && year != 543) {
      Calendar instance1 = Calendar.getInstance();
      instance1.setTime(detailExam.date);
      int year1 = instance1.get(Calendar.YEAR);
      // The second Calendar reads the same date again, so year1 equals year. Together the two
      // tests reject years 1, 543 and 1990.
      return year1 != 1 && year1 != 1990;
    }
    return false;
  }
}
