package unnamed;

import java.util.Date;
import java.util.List;

/**
 * Cache of the signed-in instructor's data; the times are those of the last save.
 */
public interface InstructorCache {
    Instructor getInstructor();

    /**
     * Time of the last setInstructor.
     */
    Date getInstructorProfileTime();

    void setInstructor(Instructor instructor);

    EnrollmentSemester getCurrentSemester();

    Date getCurrentSemesterTime();

    void setCurrentSemester(EnrollmentSemester semester);

    List<AdviseeListResponse> getAdvisees();

    Date getAdviseesTime();

    void setAdvisees(List<AdviseeListResponse> advisees);

    List<AcademicStatus> getAcademicStatuses();

    /**
     * Unlike the other entries, academic statuses have no save-time getter.
     */
    void setAcademicStatuses(List<AcademicStatus> academicStatuses);
}
