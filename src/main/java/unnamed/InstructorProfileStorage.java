/*
 * Stores four pieces of instructor data under separate Storo keys. Every setter goes through save,
 * which also writes the current epoch milliseconds under the data key plus a suffix. The time
 * getters read that value back through savedAt.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.Date;
import java.util.List;

import st.lowlevel.storo.Storo;

/**
 * InstructorCache kept in Storo. A time is that of the last save, or now when nothing was saved
 * yet (a result's time must not be null).
 */
public final class InstructorProfileStorage implements InstructorCache {
    private static final String KEY_INSTRUCTOR = "instructor_profile";
    private static final String KEY_CURRENT_SEMESTER = "instructor_current_semester";
    private static final String KEY_ADVISEES = "instructor_advisees";
    private static final String KEY_ACADEMIC_STATUSES = "instructor_academic_statuses";
    /**
     * Appended to a data key to form its timestamp key, e.g. instructor_profile becomes
     * instructor_profile_saved_at.
     */
    private static final String TIME_SUFFIX = "_saved_at";

    /**
     * Both keys are rewritten on every call, so the stored time follows the latest save of that
     * key.
     */
    private static void save(String key, Object value) {
        Storo.put(key, value).execute();
        Storo.put(key + TIME_SUFFIX, System.currentTimeMillis()).execute();
    }

    /**
     * Returns the stored millis as a Date; when no time was saved it returns the current time, so
     * unsaved data looks freshly saved, e.g. getAdviseesTime before any setAdvisees gives now.
     */
    private static Date savedAt(String key) {
        Long time = Storo.get(key + TIME_SUFFIX, Long.class).execute();
        return time != null ? new Date(time) : new Date();
    }

    @Override
    public final Instructor getInstructor() {
        return Storo.get(KEY_INSTRUCTOR, Instructor.class).execute();
    }

    @Override
    public final Date getInstructorProfileTime() {
        return savedAt(KEY_INSTRUCTOR);
    }

    @Override
    public final void setInstructor(Instructor instructor) {
        save(KEY_INSTRUCTOR, instructor);
    }

    @Override
    public final EnrollmentSemester getCurrentSemester() {
        return Storo.get(KEY_CURRENT_SEMESTER, EnrollmentSemester.class).execute();
    }

    @Override
    public final Date getCurrentSemesterTime() {
        return savedAt(KEY_CURRENT_SEMESTER);
    }

    @Override
    public final void setCurrentSemester(EnrollmentSemester semester) {
        save(KEY_CURRENT_SEMESTER, semester);
    }

    @Override
    public final List<AdviseeListResponse> getAdvisees() {
        // The TypeToken keeps the element type so entries come back as AdviseeListResponse.
        return Storo.<List<AdviseeListResponse>>get(KEY_ADVISEES, new TypeToken<List<AdviseeListResponse>>() {}.getType()).execute();
    }

    @Override
    public final Date getAdviseesTime() {
        return savedAt(KEY_ADVISEES);
    }

    @Override
    public final void setAdvisees(List<AdviseeListResponse> advisees) {
        save(KEY_ADVISEES, advisees);
    }

    @Override
    public final List<AcademicStatus> getAcademicStatuses() {
        return Storo.<List<AcademicStatus>>get(KEY_ACADEMIC_STATUSES, new TypeToken<List<AcademicStatus>>() {}.getType()).execute();
    }

    /**
     * A time is stored here too, though no getter in this class reads the academic statuses' time.
     */
    @Override
    public final void setAcademicStatuses(List<AcademicStatus> academicStatuses) {
        save(KEY_ACADEMIC_STATUSES, academicStatuses);
    }
}
