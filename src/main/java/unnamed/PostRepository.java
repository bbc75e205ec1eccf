/*
 * Hands out the class-collaboration LiveData objects, built from one cache and one API client.
 * Each observe, create or delete call constructs a new LiveData that starts its own load in its
 * constructor. Calling a method twice therefore sends two requests and gives two independent
 * streams. The LiveData classes read localSource and remoteSource directly from this object.
 */
package unnamed;

import com.github.kittinunf.fuel.core.Request;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import android.arch.lifecycle.LiveData;

import java.io.File;
import java.util.List;

public final class PostRepository implements ProjectDataSource {
    final ClassCollaborationCache localSource;
    final CollaborationApi remoteSource;

    public PostRepository(ClassCollaborationCache localSource, CollaborationApi remoteSource) {
        // Fails at construction if either source is null, so the LiveData classes can use them
        // without further checks.
        Intrinsics.checkParameterIsNotNull(localSource, "localSource");
        Intrinsics.checkParameterIsNotNull(remoteSource, "remoteSource");
        this.localSource = localSource;
        this.remoteSource = remoteSource;
    }

    @Override
    public final LiveData<DataWrapper<Account>> observeClasses(boolean networkPreferred) {
        // networkPreferred becomes AccountLiveData's forceRefresh. With true, a fetch always
        // happens; with false, it happens only on a cache miss.
        return (LiveData) new AccountLiveData((PostRepository) this, networkPreferred);
    }

    @Override
    public final LiveData<DataWrapper<List<ClassPost>>> observePosts(long classId) {
        // No flag is offered because PostsLiveData fetches on every construction.
        return (LiveData) new PostsLiveData((PostRepository) this, classId);
    }

    @Override
    public final LiveData<DataWrapper<ClassMember>> observeMembers(long classId, boolean networkPreferred) {
        // classId keys both the member cache and the fetch, and networkPreferred decides whether a
        // cache hit still triggers a request.
        return (LiveData) new PostLiveData((PostRepository) this, classId, networkPreferred);
    }

    @Override
    public final LiveData<DataWrapper<ApiError>> createPost(long classId, String message, List<? extends File> attachments, Function3<? super Long, ? super Long, ? super Request, Unit> creatingPostProgressUpdated) {
        // The reference arguments are null-checked here. classId is a primitive and needs no
        // check.
        Intrinsics.checkParameterIsNotNull(message, "message");
        Intrinsics.checkParameterIsNotNull(attachments, "attachments");
        Intrinsics.checkParameterIsNotNull(creatingPostProgressUpdated, "creatingPostProgressUpdated");
        return (LiveData) new CreatePostLiveData((PostRepository) this, classId, message, attachments, creatingPostProgressUpdated);
    }

    @Override
    public final LiveData<DataWrapper<ApiError>> deletePost(long postId) {
        // The returned LiveData reports the outcome of deletePost for this id.
        return (LiveData) new DeletePostLiveData((PostRepository) this, postId);
    }

    @Override
    public final LiveData<DataWrapper<List<ClassPost>>> observeComments(long postId) {
        // postId selects which post's comments are fetched. Nothing is cached for comments.
        return (LiveData) new CommentsLiveData((PostRepository) this, postId);
    }
}
