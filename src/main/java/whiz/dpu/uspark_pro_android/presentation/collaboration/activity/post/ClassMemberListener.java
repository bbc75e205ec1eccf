/*
 * Observes the class-member result for one class. Each emission first clears the member-loading
 * flag in PostDetailViewModel's state, then publishes the data to classMembers or, when there is
 * no data, the error to classMemberError.
 */
package whiz.dpu.uspark_pro_android.presentation.collaboration.activity.post;

import android.arch.lifecycle.Observer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import unnamed.ClassMember;
import unnamed.DataWrapper;

public final class ClassMemberListener implements Observer {
     final long classId;
     final boolean forceRefresh;
     final PostDetailViewModel viewModel;

    public ClassMemberListener( PostDetailViewModel viewModel, long classId) {
        this.viewModel = viewModel;
        this.classId = classId;
        // No constructor parameter sets forceRefresh, so it is false for every instance.
        forceRefresh = false;
    }

    @Override
    public final void onChanged(final Object it) {
        final DataWrapper<ClassMember> response = (DataWrapper)it;
        // The flag is cleared before the result is checked, so the indicator stops on success and
        // failure alike.
        viewModel.state.classMemberLoading.setValue(false);
        final ClassMember postData = response != null ? response.data : null;

        if (postData != null) {
            viewModel.classMembers.setValue(postData);
        } else {
            (new Function0() {
                @Override
                public Object invoke() {
                    viewModel.classMemberError.setValue(response != null ? response.error : null);
                    return Unit.INSTANCE;
                }
            }).invoke();
        }

    }
}
