/*
 * Declares a cache keyed by advisee id for sessions, examinations, grades and advising logs. Each
 * of these has a put, a get and a get...SavedAt time that callers can use to judge how old the
 * stored copy is.
 */
package unnamed;

import java.util.Date;
import java.util.List;

public interface CacheDao {
  EnrollmentSemester getSession(long adviseeId);
  Date getSessionSavedAt(long adviseeId);
  /**
   * The menu is the only entry not keyed by advisee id, and it has no saved-at time.
   */
  MenuResponse getMenu();
  void putSession(long adviseeId, EnrollmentSemester session);
  void putExaminations(long adviseeId, List<EnrollmentCourse> courses);
  void putMenu(MenuResponse response);
  List<AcademicRecordSemester> getGrades(long adviseeId);
  void putAdvisingLogs(long adviseeId, List<AdvisingLog> advisingLogs);
  Date getAdvisingLogsSavedAt(long adviseeId);
  void putGrades(long adviseeId, List<AcademicRecordSemester> grades);
  List<EnrollmentCourse> getExaminations(long adviseeId);
  List<AdvisingLog> getAdvisingLogs(long adviseeId);
  Date getExaminationsSavedAt(long adviseeId);
  Date getGradesSavedAt(long adviseeId);
}
