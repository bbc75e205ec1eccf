package unnamed;

import io.reactivex.Single;

/**
 * Announcements.
 */
public interface AnnouncementApi {
    /** GET v1/announcements/today. */
    Single<ApiResponse> fetchChannels();

    /** GET v1/announcements/{id}. */
    Single<ApiResponse> fetchAnnouncement(long announcementId);
}
