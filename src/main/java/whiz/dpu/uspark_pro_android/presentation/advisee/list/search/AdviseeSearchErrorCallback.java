package whiz.dpu.uspark_pro_android.presentation.advisee.list.search;

import unnamed.ApiErrorResponse;
import unnamed.Callback0;
import unnamed.DataWrapper;
import unnamed.Lambda;
import unnamed.LiveValue;
import unnamed.Unit;

/**
 * Publishes the response error, or null when there was no wrapper, to the search screen's error
 * value.
 */
final class AdviseeSearchErrorCallback extends Lambda implements Callback0 {

    final AdviseeSearchObserver observer;

    final DataWrapper dataWrapper;

    @Override
    public final Object invoke() {
        LiveValue<ApiErrorResponse> errorValue = this.observer.viewModel.adviseeError;
        DataWrapper dataWrapper = this.dataWrapper;
        errorValue.setValue(dataWrapper != null ? dataWrapper.error : null);
        return Unit.a;
    }

    AdviseeSearchErrorCallback(AdviseeSearchObserver observer, DataWrapper dataWrapper) {
        super(0);
        this.observer = observer;
        this.dataWrapper = dataWrapper;
    }
}
