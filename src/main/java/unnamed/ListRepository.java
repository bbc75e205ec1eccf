package unnamed;

import android.arch.lifecycle.LiveData;

import java.util.List;

/**
 * Both methods take a flag that, when true, fetches even when the list is cached.
 */
public interface ListRepository {
    LiveData<DataWrapper<List<AcademicCalendar>>> getItems(boolean forceRefresh);

    LiveData<DataWrapper<List<AcademicCalendar>>> getTodayItems(boolean forceRefresh);
}
