package unnamed;

import android.arch.lifecycle.LiveData;

import java.util.List;

/**
 * The signed-in instructor's profile, current semester, academic statuses and advisees.
 */
public interface SettingsDataSource {
    /** The instructor's profile. */
    LiveData<DataWrapper<Instructor>> observeProfile();

    /** The instructor's current semester with its courses. */
    LiveData<DataWrapper<EnrollmentSemester>> observeCurrentSemester(boolean forceRefresh);

    /** The academic statuses. */
    LiveData<DataWrapper<List<AcademicStatus>>> observeAcademicStatuses();

    /** The advisees. */
    LiveData<DataWrapper<List<AdviseeListResponse>>> observeAdvisees(boolean forceRefresh);
}
