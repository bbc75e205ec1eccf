package unnamed;

import com.github.kittinunf.fuel.core.Request;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import android.arch.lifecycle.LiveData;

import java.io.File;
import java.util.List;

/**
 * Class collaboration: the class list, a class's members and posts, a post's comments, creating and
 * deleting posts.
 */
public interface ProjectDataSource {
    /** The instructor's classes of the term. */
    LiveData<DataWrapper<Account>> observeClasses(boolean networkPreferred);

    /** A class's posts. */
    LiveData<DataWrapper<List<ClassPost>>> observePosts(long classId);

    /** A class's members. */
    LiveData<DataWrapper<ClassMember>> observeMembers(long classId, boolean networkPreferred);

    /** Creates a post with its files, reporting upload progress. */
    LiveData<DataWrapper<ApiError>> createPost(long classId, String message, List<? extends File> attachments, Function3<? super Long, ? super Long, ? super Request, Unit> creatingPostProgressUpdated);

    /** Deletes a post. */
    LiveData<DataWrapper<ApiError>> deletePost(long postId);

    /** A post's comments. */
    LiveData<DataWrapper<List<ClassPost>>> observeComments(long postId);
}
