/*
 * Receives each advisee result of the search screen's load: it always clears the loading flag
 * first, then stores the data list in adviseeList or, when the result or its data is null, passes
 * the result to AdviseeSearchErrorCallback.
 */
package whiz.dpu.uspark_pro_android.presentation.advisee.list.search;

import android.arch.lifecycle.Observer;

import java.util.List;

import unnamed.DataWrapper;

final class AdviseeSearchObserver implements Observer {

    final AdviseeSearchViewModel viewModel;

    @Override
    public final void onChanged(Object o) {
        DataWrapper dataWrapper = (DataWrapper) o;
        viewModel.state.adviseeLoading.setValue(Boolean.FALSE);
        List data = dataWrapper != null ? (List) dataWrapper.data : null;
        if (data != null) {
            viewModel.adviseeList.setValue(data);
            return;
        }
        new AdviseeSearchErrorCallback(this, dataWrapper).invoke();
    }

    AdviseeSearchObserver(AdviseeSearchViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
