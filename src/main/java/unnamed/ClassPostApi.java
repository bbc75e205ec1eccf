package unnamed;

import io.reactivex.Single;

import java.util.List;

/**
 * A class's attendance, under v1/classes/{id}/attendants.
 */
public interface ClassPostApi {
    /** GET v1/classes/{id}/attendants. */
    Single<ApiResponse> fetchClassPosts(long classId);

    /** GET v1/classes/{id}/attendants/members. */
    Single<ApiResponse> deleteClassPost(long classId);

    /** GET v1/classes/{id}/attendants/members?sessionId=. */
    Single<ApiResponse> fetchClassPost(long classId, long sessionId);

    /** POST v1/classes/{id}/attendants/check. */
    Single<ApiResponse> updateClassPosts(long classId, List<Member> members);

    /** POST v1/classes/{id}/attendants/{attendantId}/edit. */
    Single<ApiResponse> createClassPost(long classId, long attendantId, List<Member> members);

    /** GET v1/classes/{id}/attendants/members/info. */
    Single<ApiResponse> fetchClassPostAttachments(long classId);
}
