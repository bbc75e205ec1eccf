package unnamed;

import com.github.kittinunf.fuel.core.Request;
import io.reactivex.Single;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import java.io.File;
import java.util.List;

/**
 * Class collaboration: the class list, members, posts and comments.
 */
public interface CollaborationApi {
    /** GET v1/classes. */
    Single<ApiResponse> fetchClasses();

    /** GET v1/classes/{id}/members. */
    Single<ApiResponse> fetchMembers(long sectionId);

    /** GET v1/classes/{id}/posts. */
    Single<ApiResponse> fetchPosts(long sectionId);

    /** POST v1/posts/create (multipart), reporting the bytes sent to the progress function. */
    Single<ApiResponse> createPost(long sectionId, String message, List<? extends File> attachments,
            Function3<? super Long, ? super Long, ? super Request, Unit> creatingPostProgressUpdated);

    /** DELETE v1/posts/{id}. */
    Single<ApiResponse> deletePost(long postId);

    /** GET v1/posts/{id}/comments. */
    Single<ApiResponse> fetchComments(long postId);
}
