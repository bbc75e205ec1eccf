package unnamed;

import io.reactivex.Single;

/**
 * The academic calendar.
 */
public interface AnnouncementApi {
    /** GET v1/instructors/calendars. */
    Single<ApiResponse> fetchChannels();

    /** GET v1/instructors/calendars/today. */
    Single<ApiResponse> fetchAnnouncements();
}
