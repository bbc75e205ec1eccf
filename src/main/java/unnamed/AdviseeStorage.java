/*
 * Keeps advisee data in Storo: per-advisee values under a prefix with the advisee's id appended,
 * plus one menu shared by all advisees. Each per-advisee put goes through save, which writes the
 * value and then a second entry holding the write time in milliseconds. The matching *SavedAt
 * getter reads that time back through savedAt. Reader, writer and time getter must compose the
 * same key, so changing a prefix leaves earlier saves unreachable.
 */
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
    /**
     * Each prefix ends with an underscore so the id appends directly: advisee 42's session is
     * stored under advisee_session_42 and its time under advisee_session_42_saved_at.
     */
    private static final String KEY_SESSION = "advisee_session_";
    private static final String KEY_MENU = "advisee_menu";
    private static final String KEY_GRADES = "advisee_grades_";
    private static final String KEY_SCHEDULES = "advisee_schedules_";
    private static final String KEY_EXAMS = "advisee_exams_";
    private static final String TIME_SUFFIX = "_saved_at";

    /**
     * The value is put first and the current time second; the getters read that time through
     * savedAt.
     */
    private static void save(String key, Object value) {
        Storo.put(key, value).execute();
        Storo.put(key + TIME_SUFFIX, System.currentTimeMillis()).execute();
    }

    /**
     * A missing time entry yields the current time, so a key that was never saved looks freshly
     * saved. Whether data exists has to be judged from the value getter's result, not from this
     * time.
     */
    private static Date savedAt(String key) {
        Long time = Storo.get(key + TIME_SUFFIX, Long.class).execute();
        return time != null ? new Date(time) : new Date();
    }

    @Override
    public final EnrollmentSemester getSession(long adviseeId) {
        return Storo.get(KEY_SESSION + adviseeId, EnrollmentSemester.class).execute();
    }

    @Override
    public final Date getSessionSavedAt(long adviseeId) {
        return savedAt(KEY_SESSION + adviseeId);
    }

    @Override
    public final void putSession(long adviseeId, EnrollmentSemester session) {
        save(KEY_SESSION + adviseeId, session);
    }

    @Override
    public final MenuResponse getMenu() {
        return Storo.get(KEY_MENU, MenuResponse.class).execute();
    }

    /**
     * The menu is stored with a plain put, not save, so it has no saved-at entry.
     */
    @Override
    public final void putMenu(MenuResponse response) {
        Storo.put(KEY_MENU, response).execute();
    }

    @Override
    public final List<AcademicRecordSemester> getGrades(long adviseeId) {
        // The TypeToken keeps the list's element type, so Gson-based reading can rebuild
        // AcademicRecordSemester items instead of generic maps.
        return Storo.<List<AcademicRecordSemester>>get(KEY_GRADES + adviseeId, new TypeToken<List<AcademicRecordSemester>>() {}.getType()).execute();
    }

    @Override
    public final void putGrades(long adviseeId, List<AcademicRecordSemester> grades) {
        save(KEY_GRADES + adviseeId, grades);
    }

    @Override
    public final Date getGradesSavedAt(long adviseeId) {
        return savedAt(KEY_GRADES + adviseeId);
    }

    @Override
    public final List<EnrollmentCourse> getExaminations(long adviseeId) {
        return Storo.<List<EnrollmentCourse>>get(KEY_SCHEDULES + adviseeId, new TypeToken<List<EnrollmentCourse>>() {}.getType()).execute();
    }

    @Override
    public final void putExaminations(long adviseeId, List<EnrollmentCourse> courses) {
        save(KEY_SCHEDULES + adviseeId, courses);
    }

    @Override
    public final Date getExaminationsSavedAt(long adviseeId) {
        return savedAt(KEY_SCHEDULES + adviseeId);
    }

    @Override
    public final List<AdvisingLog> getAdvisingLogs(long adviseeId) {
        return Storo.<List<AdvisingLog>>get(KEY_EXAMS + adviseeId, new TypeToken<List<AdvisingLog>>() {}.getType()).execute();
    }

    @Override
    public final void putAdvisingLogs(long adviseeId, List<AdvisingLog> advisingLogs) {
        save(KEY_EXAMS + adviseeId, advisingLogs);
    }

    @Override
    public final Date getAdvisingLogsSavedAt(long adviseeId) {
        return savedAt(KEY_EXAMS + adviseeId);
    }
}
