package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.Date;
import java.util.List;

import st.lowlevel.storo.Storo;

/**
 * CacheDao kept in Storo, each advisee's data under the advisee's id. A time is that of the last
 * save, or now when nothing was saved yet (a result's time must not be null).
 */
public final class AdviseeStorage implements CacheDao {
    private static final String KEY_SESSION = "advisee_session_";
    private static final String KEY_CURRENT_STATE = "advisee_menu";
    private static final String KEY_GRADES = "advisee_grades_";
    private static final String KEY_SCHEDULES = "advisee_schedules_";
    private static final String KEY_EXAMS = "advisee_exams_";
    private static final String TIME_SUFFIX = "_saved_at";

    private static void save(String key, Object value) {
        Storo.put(key, value).execute();
        Storo.put(key + TIME_SUFFIX, System.currentTimeMillis()).execute();
    }

    private static Date savedAt(String key) {
        Long time = Storo.get(key + TIME_SUFFIX, Long.class).execute();
        return time != null ? new Date(time) : new Date();
    }

    @Override
    public final EnrollmentSemester getSession(long instructorId) {
        return Storo.get(KEY_SESSION + instructorId, EnrollmentSemester.class).execute();
    }

    @Override
    public final Date getSessionSavedAt(long instructorId) {
        return savedAt(KEY_SESSION + instructorId);
    }

    @Override
    public final void putSession(long instructorId, EnrollmentSemester session) {
        save(KEY_SESSION + instructorId, session);
    }

    @Override
    public final MenuResponse getCurrentState() {
        return Storo.get(KEY_CURRENT_STATE, MenuResponse.class).execute();
    }

    @Override
    public final void putCurrentState(MenuResponse response) {
        Storo.put(KEY_CURRENT_STATE, response).execute();
    }

    @Override
    public final List<AcademicRecordSemester> getGrades(long enrollmentSemesterId) {
        return Storo.<List<AcademicRecordSemester>>get(KEY_GRADES + enrollmentSemesterId, new TypeToken<List<AcademicRecordSemester>>() {}.getType()).execute();
    }

    @Override
    public final void putGrades(long enrollmentSemesterId, List<AcademicRecordSemester> gradeLists) {
        save(KEY_GRADES + enrollmentSemesterId, gradeLists);
    }

    @Override
    public final Date getGradesSavedAt(long studentId) {
        return savedAt(KEY_GRADES + studentId);
    }

    @Override
    public final List<EnrollmentCourse> getSchedules(long studentId) {
        return Storo.<List<EnrollmentCourse>>get(KEY_SCHEDULES + studentId, new TypeToken<List<EnrollmentCourse>>() {}.getType()).execute();
    }

    @Override
    public final void putSchedules(long instructorId, List<EnrollmentCourse> schedules) {
        save(KEY_SCHEDULES + instructorId, schedules);
    }

    @Override
    public final Date getSchedulesSavedAt(long instructorId) {
        return savedAt(KEY_SCHEDULES + instructorId);
    }

    @Override
    public final List<AdvisingLog> getExams(long instructorId) {
        return Storo.<List<AdvisingLog>>get(KEY_EXAMS + instructorId, new TypeToken<List<AdvisingLog>>() {}.getType()).execute();
    }

    @Override
    public final void putExams(long instructorId, List<AdvisingLog> exams) {
        save(KEY_EXAMS + instructorId, exams);
    }

    @Override
    public final Date getExamsSavedAt(long instructorId) {
        return savedAt(KEY_EXAMS + instructorId);
    }
}
