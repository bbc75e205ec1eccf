/*
 * Kotlin function object that turns an EnrollmentCourse into a new ExaminationDetail. The result
 * copies the course code, the three names and the section, plus the midterm's start, end, room and
 * date. Filter with MidtermExamPredicate first: a null examination or midterm makes invoke throw a
 * NullPointerException.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Date;

final class MidtermExamMapper extends Lambda implements Function1 {
  /**
   * A single stateless instance is shared by every caller.
   */
  public static final MidtermExamMapper INSTANCE = new MidtermExamMapper();

  MidtermExamMapper() {
    super(1);
  }

  @Override
  public final Object invoke(Object obj) {
    EnrollmentCourse it = (EnrollmentCourse)obj;
    Intrinsics.checkParameterIsNotNull(it, "it");
    String code = it.code;
    String nameEn = it.nameEn;
    String nameTh = it.nameTh;
    String nameCn = it.nameCn;
    String sectionNumber = it.sectionNumber;
    Examination examination = it.examination;
    if(examination == null) {
      Intrinsics.throwNpe();
    }
    ExaminationDetail midterm = examination.midterm;
    if(midterm == null) {
      Intrinsics.throwNpe();
    }
    String start = midterm.start;
    midterm = it.examination.midterm;
    if(midterm == null) {
      Intrinsics.throwNpe();
    }
    String end = midterm.end;
    String room = it.examination.midterm.room;
    Date date = it.examination.midterm.date;
    return new ExaminationDetail(code, nameEn, nameTh, nameCn, sectionNumber, start, end, room, date);
  }
}
