/*
 * Publishes a failed advisee load's error: invoke sets the search view model's adviseeError to the
 * wrapper's error, or to null when the wrapper is null. AdviseeSearchObserver builds and runs it
 * at once whenever a result carries no data list.
 */
package whiz.dpu.uspark_pro_android.presentation.advisee.list.search;

import android.arch.lifecycle.MutableLiveData;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import unnamed.ApiErrorResponse;
import unnamed.DataWrapper;

final class AdviseeSearchErrorCallback extends Lambda implements Function0 {

    final AdviseeSearchObserver observer;

    final DataWrapper dataWrapper;

    @Override
    public final Object invoke() {
        MutableLiveData<ApiErrorResponse> errorValue = this.observer.viewModel.adviseeError;
        DataWrapper dataWrapper = this.dataWrapper;
        errorValue.setValue(dataWrapper != null ? dataWrapper.error : null);
        return Unit.INSTANCE;
    }

    AdviseeSearchErrorCallback(AdviseeSearchObserver observer, DataWrapper dataWrapper) {
        super(0);
        this.observer = observer;
        this.dataWrapper = dataWrapper;
    }
}
