package unnamed;

import android.arch.lifecycle.LiveData;

import java.util.List;

/**
 * The signed-in instructor's profile, current semester, academic statuses and advisees.
 */
public interface SettingsDataSource {
    /** The instructor's profile. */
    LiveData<DataWrapper<Instructor>> observeSettings();

    /** The instructor's current semester with its courses. */
    LiveData<DataWrapper<EnrollmentSemester>> observeSettingsState(boolean forceRefresh);

    /** The academic statuses. */
    LiveData<DataWrapper<List<AcademicStatus>>> observeLabels();

    /** The advisees. */
    LiveData<DataWrapper<List<AdviseeListResponse>>> observeLabelList(boolean forceRefresh);
}
