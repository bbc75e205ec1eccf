/*
 * Declares LiveData for a class group and its load error, a delete outcome and error, and a post
 * list and its error, plus three loading flags in State. Every field is private and set only at
 * construction, and no method here reads, writes or exposes them. State has the same shape as
 * ClassActivityViewModel.State with an added classDetailLoading flag.
 */
package whiz.dpu.uspark_pro_android.presentation.collaboration.activity;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import unnamed.ApiError;
import unnamed.ApiErrorResponse;
import unnamed.ClassGroup;
import unnamed.ClassPost;

public final class ClassDetailViewModel extends ViewModel {
    private final MutableLiveData<ClassGroup> classGroup = new MutableLiveData();
    private final MutableLiveData<ApiErrorResponse> classDetailError = new MutableLiveData();
    private final MutableLiveData<ApiError> deleteResult = new MutableLiveData();
    private final MutableLiveData<ApiErrorResponse> deleteError = new MutableLiveData();
    private final MutableLiveData<List<ClassPost>> posts = new MutableLiveData();
    private final MutableLiveData<ApiErrorResponse> postError = new MutableLiveData();
    /**
     * Arguments go in the order classDetailLoading, postLoading, deletePostLoading, the same order
     * that equals and hashCode use.
     */
    private final State state = new State(new MutableLiveData<Boolean>(), new MutableLiveData<Boolean>(), new MutableLiveData<Boolean>());

    public static final class State {
        private final MutableLiveData<Boolean> classDetailLoading;
        private final MutableLiveData<Boolean> deletePostLoading;
        private final MutableLiveData<Boolean> postLoading;

        /**
         * A null argument makes Intrinsics throw before any field is set.
         */
        public State(MutableLiveData<Boolean> classDetailLoading, MutableLiveData<Boolean> postLoading, MutableLiveData<Boolean> deletePostLoading) {
            Intrinsics.checkParameterIsNotNull(classDetailLoading, "classDetailLoading");
            Intrinsics.checkParameterIsNotNull(postLoading, "postLoading");
            Intrinsics.checkParameterIsNotNull(deletePostLoading, "deletePostLoading");
            this.classDetailLoading = classDetailLoading;
            this.postLoading = postLoading;
            this.deletePostLoading = deletePostLoading;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof State) {
                    State state = (State) obj;
                    if (Intrinsics.areEqual(this.classDetailLoading, state.classDetailLoading) && Intrinsics.areEqual(this.postLoading, state.postLoading) && Intrinsics.areEqual(this.deletePostLoading, state.deletePostLoading)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            MutableLiveData loading = this.classDetailLoading;
            int i = 0;
            // With flag hashes 1, 2 and 3 the result is (1*31 + 2)*31 + 3 = 1026; a null flag
            // counts as 0.
            int hashCode = (loading != null ? loading.hashCode() : 0) * 31;
            loading = this.postLoading;
            hashCode = (hashCode + (loading != null ? loading.hashCode() : 0)) * 31;
            loading = this.deletePostLoading;
            if (loading != null) {
                i = loading.hashCode();
            }
            return hashCode + i;
        }

        @Override
        public final String toString() {
            return "State(classDetailLoading=" + this.classDetailLoading + ", postLoading=" + this.postLoading + ", deletePostLoading=" + this.deletePostLoading + ")";
        }
    }
}
