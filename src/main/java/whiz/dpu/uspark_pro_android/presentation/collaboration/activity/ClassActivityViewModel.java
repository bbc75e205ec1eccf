/*
 * Holds the class activity screen's post list, post-load error, delete outcome and delete error as
 * LiveData, plus two loading flags grouped in State. loadPosts and deletePost each raise a flag
 * and ask the repository for a LiveData result. They then attach a forever-observer,
 * PostListCallback or DeletePostCallback, which lowers the flag and writes either the data or the
 * error into these public fields. The repository must be assigned from outside before either call
 * has any effect.
 */
package whiz.dpu.uspark_pro_android.presentation.collaboration.activity;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import unnamed.ApiError;
import unnamed.ApiErrorResponse;
import unnamed.ProjectDataSource;
import unnamed.ClassPost;

public final class ClassActivityViewModel extends ViewModel {
    /**
     * Public, mutable and with no initializer, so it is null until the owner sets it; both request
     * methods check it before use.
     */
    public ProjectDataSource repository;
    /**
     * One State for the life of the view model, created eagerly so screens can observe both flags
     * before any request starts.
     */
    public final State state = new State(new MutableLiveData<Boolean>(), new MutableLiveData<Boolean>());
    public final MutableLiveData<List<ClassPost>> posts = new MutableLiveData();
    public final MutableLiveData<ApiErrorResponse> postError = new MutableLiveData();
    public final MutableLiveData<ApiError> deleteResult = new MutableLiveData();
    public final MutableLiveData<ApiErrorResponse> deleteError = new MutableLiveData();

    /**
     * Groups the two loading flags; equals, hashCode and toString cover both, in constructor
     * order.
     */
    public static final class State {
        public final MutableLiveData<Boolean> deletePostLoading;
        public final MutableLiveData<Boolean> postLoading;

        /**
         * Intrinsics throws on a null argument before any field is assigned.
         */
        public State(MutableLiveData<Boolean> postLoading, MutableLiveData<Boolean> deletePostLoading) {
            Intrinsics.checkParameterIsNotNull(postLoading, "postLoading");
            Intrinsics.checkParameterIsNotNull(deletePostLoading, "deletePostLoading");
            this.postLoading = postLoading;
            this.deletePostLoading = deletePostLoading;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof State) {
                    State state = (State) obj;
                    if (Intrinsics.areEqual(this.postLoading, state.postLoading) && Intrinsics.areEqual(this.deletePostLoading, state.deletePostLoading)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            MutableLiveData loading = this.postLoading;
            int i = 0;
            // Result is hash(postLoading) * 31 + hash(deletePostLoading), with a null field
            // counting as 0.
            int hashCode = (loading != null ? loading.hashCode() : 0) * 31;
            loading = this.deletePostLoading;
            if (loading != null) {
                i = loading.hashCode();
            }
            return hashCode + i;
        }

        @Override
        public final String toString() {
            return "State(postLoading=" + this.postLoading + ", deletePostLoading=" + this.deletePostLoading + ")";
        }
    }

    /**
     * Does nothing when no repository has been set, and then the loading flag is never raised. Each
     * call adds a new forever-observer, so repeated calls stack callbacks on whatever
     * observePosts returns.
     */
    public final void loadPosts(final long classId) {
        final ProjectDataSource repository = this.repository;
        if (repository != null) {
            // The flag is raised before subscribing, so a value delivered to the new observer at
            // once still lowers it afterwards.
            this.state.postLoading.setValue(true);
            repository.observePosts(classId).observeForever(new PostListCallback(this, classId));
        }
    }

    /**
     * Deletes one post of the class; the outcome goes to deleteResult or deleteError.
     */
    public final void deletePost(final long classId, final long postId) {
        final ProjectDataSource repository = this.repository;
        if (repository != null) {
            this.state.deletePostLoading.setValue(true);
            // Only postId goes to the repository; classId travels just into the callback.
            repository.deletePost(postId).observeForever(new DeletePostCallback(this, classId));
        }
    }
}
