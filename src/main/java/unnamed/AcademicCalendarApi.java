package unnamed;

import io.reactivex.Single;

/**
 * The academic calendar.
 */
public interface AcademicCalendarApi {
    /** GET v1/instructors/calendars. */
    Single<ApiResponse> fetchCalendars();

    /** GET v1/instructors/calendars/today. */
    Single<ApiResponse> fetchTodayCalendars();
}
