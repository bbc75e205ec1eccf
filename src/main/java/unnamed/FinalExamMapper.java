/*
 * Kotlin function object that maps an EnrollmentCourse to a new ExaminationDetail. The result
 * carries the course's code, names and section, plus the start, end, room and date of its final
 * exam. Run FinalExamPredicate first: a course without an examination or a final exam makes invoke
 * throw a NullPointerException.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Date;

final class FinalExamMapper extends Lambda implements Function1 {
  /**
   * One shared instance serves every call, since the lambda holds no state.
   */
  public static final FinalExamMapper INSTANCE = new FinalExamMapper();

  FinalExamMapper() {
    super(1);
  }

  @Override
  public final Object invoke(Object obj) {
    String start;
    EnrollmentCourse course = (EnrollmentCourse)obj;
    Intrinsics.checkParameterIsNotNull(course, "it");
    String code = course.code;
    String nameEn = course.nameEn;
    String nameTh = course.nameTh;
    String nameCn = course.nameCn;
    String sectionNumber = course.sectionNumber;
    Examination examination = course.examination;
    if(examination == null) {
      Intrinsics.throwNpe();
    }
    ExaminationDetail finalExam = examination.finalExam;
    if(finalExam == null) {
      Intrinsics.throwNpe();
    }
    start = finalExam.start;
    finalExam = course.examination.finalExam;
    if(finalExam == null) {
      Intrinsics.throwNpe();
    }
    String end = finalExam.end;
    String room = course.examination.finalExam.room;
    Date date = course.examination.finalExam.date;
    return new ExaminationDetail(code, nameEn, nameTh, nameCn, sectionNumber, start, end, room, date);
  }
}
