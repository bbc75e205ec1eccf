package unnamed;

import java.util.Date;
import java.util.List;

/**
 * Cached responses are keyed by id, and each kind keeps its save time so freshness can be checked
 * per entry.
 */
public interface CacheDao {
  EnrollmentSemester getSession(long instructorId);
  Date getSessionSavedAt(long instructorId);
  MenuResponse getCurrentState();
  void putSession(long instructorId, EnrollmentSemester session);
  void putSchedules(long instructorId, List<EnrollmentCourse> schedules);
  void putCurrentState(MenuResponse response);
  List<AcademicRecordSemester> getGrades(long enrollmentSemesterId);
  void putExams(long instructorId, List<AdvisingLog> exams);
  Date getExamsSavedAt(long instructorId);
  void putGrades(long enrollmentSemesterId, List<AcademicRecordSemester> gradeLists);
  List<EnrollmentCourse> getSchedules(long studentId);
  List<AdvisingLog> getExams(long instructorId);
  Date getSchedulesSavedAt(long instructorId);
  Date getGradesSavedAt(long studentId);
}
