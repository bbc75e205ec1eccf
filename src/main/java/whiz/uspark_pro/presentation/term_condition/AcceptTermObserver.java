/*
 * Handles the result of a request that returns settings, feeding it into the view model shared
 * with TermLoadObserver. Each emission first switches the termAndConditionLoading flag off, then
 * sends either the data or the wrapper's error to one of the view model's LiveData fields.
 */
package whiz.uspark_pro.presentation.term_condition;

import android.arch.lifecycle.Observer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import unnamed.DataWrapper;
import unnamed.Settings;

public final class AcceptTermObserver implements Observer<DataWrapper<Settings>> {
    final TermAndConditionViewModel viewModel;

    public AcceptTermObserver(TermAndConditionViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(final DataWrapper<Settings> value) {
        // The flag is turned off before branching, so it ends up false on both the success path
        // and the error path.
        viewModel.loadingState.termAndConditionLoading.setValue(Boolean.FALSE);

        Settings data = value != null ? value.data : null;
        // Only a non-null payload counts as success; a null wrapper and a wrapper with null data
        // both take the error branch.
        if (data != null) {
            viewModel.termConditions.setValue(data);
        } else {
            // The callback is built and then invoked right away, so the effect is the same as
            // calling setValue directly.
            Function0 onError = new Function0() {
                @Override
                public final Object invoke() {
                    // When the wrapper itself is null, acceptResult receives null instead of an
                    // error object.
                    viewModel.acceptResult.setValue(value != null ? value.error : null);
                    return Unit.INSTANCE;
                }
            };

            onError.invoke();
        }
    }
}
