package unnamed;

import io.reactivex.Single;

/**
 * Source of the calendar list, returned as a deferred single result.
 */
public interface ScheduleRepository {

    Single<ApiResponse> getCalendars();

    /**
     * Same as getCalendars, but for the given language.
     */
    Single<ApiResponse> getCalendarsFor(AppLanguage language);
}
