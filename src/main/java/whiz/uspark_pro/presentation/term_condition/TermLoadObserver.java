/*
 * Handles the result of a request that returns an ApiError payload, mirroring AcceptTermObserver
 * against the same view model. Each emission turns the acceptTermAndConditionLoading flag off,
 * then puts non-null data into termDetails and otherwise sends the wrapper's error to
 * acceptResult.
 */
package whiz.uspark_pro.presentation.term_condition;

import android.arch.lifecycle.Observer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import unnamed.ApiError;
import unnamed.DataWrapper;

public final class TermLoadObserver implements Observer<DataWrapper<ApiError>> {
    final TermAndConditionViewModel viewModel;

    public TermLoadObserver(TermAndConditionViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(final DataWrapper<ApiError> value) {
        // The flag is cleared before branching, so it is false after both success and failure.
        viewModel.loadingState.acceptTermAndConditionLoading.setValue(Boolean.FALSE);
        ApiError data = value != null ? value.data : null;
        if (data != null) {
            viewModel.termDetails.setValue(data);
        } else {
            // The callback is created and invoked immediately, so it acts as an inline error
            // branch.
            Function0 onError = new Function0() {
                @Override
                public final Object invoke() {
                    // A null wrapper leaves acceptResult set to null.
                    viewModel.acceptResult.setValue(value != null ? value.error : null);
                    return Unit.INSTANCE;
                }
            };

            onError.invoke();
        }
    }
}
