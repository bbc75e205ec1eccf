/*
 * Receives each academic-status result from the repository stream. It always clears the loading
 * flag first, then publishes the data list to academicStatuses or, when the result or its data is
 * null, hands the result to AcademicStatusErrorCallback to publish its error.
 */
package whiz.dpu.uspark_pro_android.presentation.advisee.list;

import android.arch.lifecycle.Observer;

import java.util.List;

import unnamed.DataWrapper;

final class AcademicStatusObserver implements Observer {

    final AdviseeListViewModel viewModel;

    final boolean flag = false;

    @Override
    public final void onChanged(Object o) {
        DataWrapper result = (DataWrapper) o;
        viewModel.state.academicStatusLoading.setValue(false);
        List data = result != null ? (List) result.data : null;
        if (data != null) {
            viewModel.academicStatuses.setValue(data);
            return;
        }
        new AcademicStatusErrorCallback(this, result).invoke();
    }

    AcademicStatusObserver(AdviseeListViewModel adviseeListViewModel) {
        this.viewModel = adviseeListViewModel;
    }
}
