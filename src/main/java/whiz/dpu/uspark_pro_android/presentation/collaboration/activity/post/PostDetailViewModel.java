/*
 * Backs a post-detail screen with LiveData for comments, class members and post deletion, each
 * paired with an error LiveData and a loading flag in PostDetailState. loadComments and deletePost
 * set their loading flag to true. Each then observes the repository's returned LiveData with a
 * listener that clears the flag and writes either the data field or the error field. repository
 * must be assigned before either call; while it is null, both calls do nothing.
 */
package whiz.dpu.uspark_pro_android.presentation.collaboration.activity.post;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import unnamed.ApiError;
import unnamed.ApiErrorResponse;
import unnamed.ClassMember;
import unnamed.ClassPost;
import unnamed.ProjectDataSource;

public final class PostDetailViewModel extends ViewModel {

     /**
      * All three loading flags start with no value rather than false until a request sets them.
      */
     public final PostDetailState state = new PostDetailState(new MutableLiveData<>(), new MutableLiveData<>(), new MutableLiveData<>());

     public final MutableLiveData<List<ClassPost>> comments = new MutableLiveData<>();

     final MutableLiveData<ApiErrorResponse> commentError = new MutableLiveData<>();

     public final MutableLiveData<ClassMember> classMembers = new MutableLiveData<>();

     final MutableLiveData<ApiErrorResponse> classMemberError = new MutableLiveData<>();

     public final MutableLiveData<ApiError> deletedPost = new MutableLiveData<>();

     public final MutableLiveData<ApiErrorResponse> deletePostError = new MutableLiveData<>();

    /**
     * Public and null until assigned from outside, and both load methods silently return while it
     * is null.
     */
    public ProjectDataSource repository;

    /**
     * Loads the comments of one post into comments, or its error into commentError.
     */
    public final void loadComments(long postId) {
        // Copying the field into a local means the null check and the later call use the same
        // reference even if the field is reassigned in between.
        ProjectDataSource repository = this.repository;
        if (repository != null) {
            // The flag is raised before subscribing because observeForever delivers at once if the
            // returned LiveData already holds a value, and the listener must then be able to clear
            // it.
            this.state.commentLoading.setValue(true);
            // observeForever binds the listener to no lifecycle, so it keeps receiving each later
            // value of that LiveData, not just the first, and every call registers a new listener.
            repository.observeComments(postId).observeForever(new CommentListener(this, postId));
        }
    }

    /**
     * Deletes the post; the outcome goes to deletedPost or deletePostError.
     */
    public final void deletePost(long postId) {
        ProjectDataSource repository = this.repository;
        if (repository != null) {
            // As in loadComments, the flag is raised before observing so an immediate result can
            // lower it again.
            this.state.deletePostLoading.setValue(true);
            repository.deletePost(postId).observeForever(new PostDeleteListener(this, postId));
        }
    }

     /**
      * Groups the three loading flags, with equality and hashing comparing the LiveData references
      * rather than the Boolean values inside them.
      */
     public static final class PostDetailState {
         public final MutableLiveData<Boolean> commentLoading;
         public final MutableLiveData<Boolean> classMemberLoading;
         public final MutableLiveData<Boolean> deletePostLoading;

        public PostDetailState(MutableLiveData<Boolean> commentLoading, MutableLiveData<Boolean> classMemberLoading, MutableLiveData<Boolean> deletePostLoading) {
            // Requiring each flag to be non-null means the null branches in hashCode are never
            // taken for states built through this constructor.
            Intrinsics.checkParameterIsNotNull(commentLoading, "commentLoading");
            Intrinsics.checkParameterIsNotNull(classMemberLoading, "classMemberLoading");
            Intrinsics.checkParameterIsNotNull(deletePostLoading, "deletePostLoading");

            this.commentLoading = commentLoading;
            this.classMemberLoading = classMemberLoading;
            this.deletePostLoading = deletePostLoading;
        }

        @Override
        public final boolean equals(final Object obj) {
            if (this != obj) {
                if (obj instanceof PostDetailState) {
                    PostDetailState other = (PostDetailState)obj;
                    if (Intrinsics.areEqual(this.commentLoading, other.commentLoading) && Intrinsics.areEqual(this.classMemberLoading, other.classMemberLoading) && Intrinsics.areEqual(this.deletePostLoading, other.deletePostLoading)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        @Override
        public final int hashCode() {
            MutableLiveData<Boolean> value = this.commentLoading;
            // Combines the three hashes a, b and c as (a*31 + b)*31 + c, which equals 961a + 31b +
            // c, so the order of the flags affects the result.
            int result = (value != null ? value.hashCode() : 0) * 31;
            value = this.classMemberLoading;
            result = (result + (value != null ? value.hashCode() : 0)) * 31;
            value = this.deletePostLoading;
            return result + (value != null ? value.hashCode() : 0);
        }

        @Override
        public final String toString() {
            return "State(commentLoading=" + this.commentLoading + ", classMemberLoading=" + this.classMemberLoading + ", deletePostLoading=" + this.deletePostLoading + ")";
        }
    }

}
