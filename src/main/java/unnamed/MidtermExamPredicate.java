/*
 * Filter function for the midterm schedule. It accepts a course only when its examination and
 * midterm both exist and ScheduleKt.isDisplayable approves the midterm. A missing examination, a
 * missing midterm or a placeholder date gives false.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class MidtermExamPredicate extends Lambda implements Function1 {
  public static final MidtermExamPredicate INSTANCE = new MidtermExamPredicate();

  MidtermExamPredicate() {
    super(1);
  }

  @Override
  public final Object invoke(Object obj) {
    EnrollmentCourse course = (EnrollmentCourse)obj;
    Intrinsics.checkParameterIsNotNull(course, "it");


    ExaminationDetail midterm;
    Examination examination = course.examination;
    if (examination != null) {
      midterm = examination.midterm;
      if (midterm == null || !ScheduleKt.isDisplayable(midterm))
        return false;
    } else
      return false;

    return true;
  }
}
