/*
 * Holds the LiveData outputs of creating a post: createdPost for a successful result and
 * errorMessage for a failure, both written by CreatePostResultListener. It also holds a state
 * object wrapping a progress LiveData. These fields are package-private so the listeners in this
 * package can write them directly. repository starts null and is set from outside.
 */
package whiz.dpu.uspark_pro_android.presentation.collaboration.activity.create;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import kotlin.jvm.internal.Intrinsics;

import unnamed.ApiError;
import unnamed.ApiErrorResponse;
import unnamed.ProjectDataSource;

public final class CreatePostViewModel extends ViewModel {

    /**
     * The progress LiveData is created here, starts with no value and is kept private inside
     * CreatePostState.
     */
    private final CreatePostState state = new CreatePostState(new MutableLiveData<>());

    final MutableLiveData<ApiError> createdPost = new MutableLiveData<>();
    final MutableLiveData<ApiErrorResponse> errorMessage = new MutableLiveData<>();

    ProjectDataSource repository;

    /**
     * Value-style holder whose equality, hash and text all come from its one LiveData reference.
     * Two states are therefore equal only when they share the same LiveData instance, not merely
     * the same progress value.
     */
    public static final class CreatePostState {

        private final MutableLiveData<Double> createPostProgressUpdated;

        public CreatePostState(MutableLiveData<Double> createPostProgressUpdated) {
            // Rejecting null here means the null branch in hashCode is never taken for a state
            // built through this constructor.
            Intrinsics.checkParameterIsNotNull(createPostProgressUpdated, "createPostProgressUpdated");
            this.createPostProgressUpdated = createPostProgressUpdated;
        }

        @Override
        public final boolean equals(final Object obj) {
            if (this != obj) {
                if (obj instanceof CreatePostState) {
                    final CreatePostState other = (CreatePostState)obj;
                    if (Intrinsics.areEqual(this.createPostProgressUpdated, other.createPostProgressUpdated)) {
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
            final MutableLiveData<Double> value = this.createPostProgressUpdated;
            return value != null ? value.hashCode() : 0;
        }

        @Override
        public final String toString() {
            return "State(createPostProgressUpdated=" + this.createPostProgressUpdated + ")";
        }
    }

}
