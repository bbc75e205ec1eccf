package unnamed;

import io.reactivex.Single;

import java.util.List;

/**
 * A class's attendance, under v1/classes/{id}/attendants.
 */
public interface AttendanceApi {
    /** GET v1/classes/{id}/attendants. */
    Single<ApiResponse> fetchAttendance(long classId);

    /** GET v1/classes/{id}/attendants/members. */
    Single<ApiResponse> fetchCurrentMembers(long classId);

    /** GET v1/classes/{id}/attendants/members?sessionId=. */
    Single<ApiResponse> fetchSessionMembers(long classId, long sessionId);

    /** POST v1/classes/{id}/attendants/check. */
    Single<ApiResponse> checkIn(long classId, List<Member> members);

    /** POST v1/classes/{id}/attendants/{attendantId}/edit. */
    Single<ApiResponse> editCheckIn(long classId, long attendantId, List<Member> members);

    /** GET v1/classes/{id}/attendants/members/info. */
    Single<ApiResponse> fetchMemberTotals(long classId);
}
