package unnamed;

import com.github.kittinunf.fuel.core.Request;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import android.arch.lifecycle.LiveData;

import java.io.File;
import java.util.List;

/**
 * Each observe method builds a new LiveData whose constructor starts its own request, so every
 * call issues a fresh fetch and nothing is shared between callers.
 */
public final class PostRepository implements ProjectDataSource {
    final ClassCollaborationCache localSource;
    final CollaborationApi remoteSource;

    public PostRepository(ClassCollaborationCache localSource, CollaborationApi remoteSource) {
        Intrinsics.checkParameterIsNotNull(localSource, "localSource");
        Intrinsics.checkParameterIsNotNull(remoteSource, "remoteSource");
        this.localSource = localSource;
        this.remoteSource = remoteSource;
    }

    @Override
    public final LiveData<DataWrapper<Account>> observeSession(boolean networkPreferred) {
        // The boolean is passed on as forceRefresh: true always fetches from the network, even
        // when a cached account exists.
        return (LiveData) new AccountLiveData((PostRepository) this, networkPreferred);
    }

    @Override
    public final LiveData<DataWrapper<List<ClassPost>>> observeSections(long projectId) {
        // Unlike the other observers this takes no refresh flag; the list is always refetched.
        return (LiveData) new PostsLiveData((PostRepository) this, projectId);
    }

    @Override
    public final LiveData<DataWrapper<ClassMember>> observeProfile(long projectId, boolean networkPreferred) {
        return (LiveData) new PostLiveData((PostRepository) this, projectId, networkPreferred);
    }

    @Override
    public final LiveData<DataWrapper<ApiError>> uploadAttachments(long projectId, String message, List<? extends File> attachments, Function3<? super Long, ? super Long, ? super Request, Unit> creatingPostProgressUpdated) {
        Intrinsics.checkParameterIsNotNull(message, "message");
        Intrinsics.checkParameterIsNotNull(attachments, "attachments");
        Intrinsics.checkParameterIsNotNull(creatingPostProgressUpdated, "creatingPostProgressUpdated");
        // Progress updates go straight to the upload call; this class only relays the final
        // outcome.
        return (LiveData) new CreatePostLiveData((PostRepository) this, projectId, message, attachments, creatingPostProgressUpdated);
    }

    @Override
    public final LiveData<DataWrapper<ApiError>> observeSummary(long nodeId) {
        // The returned LiveData reports the outcome of deletePost for this id.
        return (LiveData) new DeletePostLiveData((PostRepository) this, nodeId);
    }

    @Override
    public final LiveData<DataWrapper<List<ClassPost>>> observeSectionsWithDetails(long postId) {
        return (LiveData) new CommentsLiveData((PostRepository) this, postId);
    }
}
