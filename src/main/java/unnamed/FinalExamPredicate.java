/*
 * Filter function for the final-exam schedule. It returns true only when a course has an
 * examination whose final exam exists and passes ScheduleKt.isDisplayable. It returns false for a
 * missing examination, a missing final exam or a placeholder date.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class FinalExamPredicate extends Lambda implements Function1 {
  public static final FinalExamPredicate INSTANCE = new FinalExamPredicate();

  FinalExamPredicate() {
    super(1);
  }

  @Override
  public final Object invoke(Object obj) {
    EnrollmentCourse course = (EnrollmentCourse)obj;
    Intrinsics.checkParameterIsNotNull(course, "it");

    Examination examination = course.examination;
    if(examination != null) {
      ExaminationDetail finalExam = examination.finalExam;
      if(finalExam == null || !ScheduleKt.isDisplayable(finalExam))
        return false;
    }
    else
      return false;
    return true;
  }
}
