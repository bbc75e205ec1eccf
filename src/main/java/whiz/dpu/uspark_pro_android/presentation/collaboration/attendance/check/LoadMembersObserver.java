/*
 * Handles the result of the member load started by loadMembers. It first clears memberLoading,
 * then posts the result's Group to the view model's group when one is present. Otherwise it posts
 * the result's error, or null when the result itself is null, to loadApiError.
 */
package whiz.dpu.uspark_pro_android.presentation.collaboration.attendance.check;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import unnamed.ApiErrorResponse;
import unnamed.DataWrapper;
import unnamed.Group;

final class LoadMembersObserver
        implements Observer {

    final AttendanceCheckingViewModel viewModel;
    final long classId;
    final boolean refresh;

    LoadMembersObserver(AttendanceCheckingViewModel viewModel, long classId) {
        this.viewModel = viewModel;
        this.classId = classId;
        // always created for a refreshing load
        this.refresh = true;
    }

    @Override
    public final void onChanged(Object o) {
        final DataWrapper result = (DataWrapper) o;
        // The flag is cleared before the branch, so it drops on success and failure alike.
        viewModel.state.memberLoading.setValue(false);
        Group group = null;

        if (result != null) {
            group = (Group) result.data;
        }

        if (group != null) {
            viewModel.group.setValue(group);
            return;
        }
        // The error path is a function object invoked at once, which has the same effect as
        // running its body inline.
        new Function0() {
            @Override
            public final Unit invoke() {
                MutableLiveData loadApiError = viewModel.loadApiError;
                ApiErrorResponse error = null;
                if (result != null) {
                    error = result.error;
                }
                loadApiError.setValue(error);
                return Unit.INSTANCE;
            }
        }.invoke();
    }
}
