/*
 * Lists app screens, each paired with a scene name string held in screenName. Constant and scene
 * names do not always match: for example, EXAM maps to ExamScheduleScene, and
 * ADVISEE_ADVISING_COURSE maps to AdvisingCourseScene.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public enum Screen {
  ADVISEE_LIST("AdviseeListScene"),
  GRADE_RECORD("GradeRecordScene"),
  GRADE_ESTIMATION("GradeEstimationScene"),
  CLASS_SCHEDULE("ClassScheduleScene"),
  EXAM("ExamScheduleScene"),
  CALENDAR("CalendarScene"),
  SETTING("SettingScene"),
  ADVISEE_GRADE_LIST("AdviseeGradeListScene"),
  ADVISEE_CLASS_SCHEDULE("AdviseeClassScheduleScene"),
  ADVISEE_EXAMINATION("AdviseeExamScheduleScene"),
  ADVISEE_ADVISING_COURSE("AdvisingCourseScene"),
  SIGN_OUT("SignOutScene");

  public final String screenName;

  Screen(String screen) {
    Intrinsics.checkParameterIsNotNull(screen, "screen");

    this.screenName = screen;
  }
}
