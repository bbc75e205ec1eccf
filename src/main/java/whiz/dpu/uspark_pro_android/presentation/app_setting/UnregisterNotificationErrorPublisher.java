/*
 * Copies the error response of an unregister result that had no data into the view model's
 * unregisterNotificationError, reaching the view model through the callback that created it.
 */
package whiz.dpu.uspark_pro_android.presentation.app_setting;

import android.arch.lifecycle.MutableLiveData;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import unnamed.ApiErrorResponse;
import unnamed.DataWrapper;

final class UnregisterNotificationErrorPublisher extends Lambda implements Function0 {
    final UnregisterNotificationCallback callback;
    final DataWrapper result;

    @Override
    public final Object invoke() {
        MutableLiveData<ApiErrorResponse> unregisterNotificationError = this.callback.viewModel.unregisterNotificationError;
        DataWrapper result = this.result;
        // A null wrapper publishes null, which still notifies every observer of
        // unregisterNotificationError.
        unregisterNotificationError.setValue(result != null ? result.error : null);
        // Returns Unit because the class implements Function0.
        return Unit.INSTANCE;
    }

    UnregisterNotificationErrorPublisher(UnregisterNotificationCallback callback, DataWrapper result) {
        super(0);
        this.callback = callback;
        this.result = result;
    }
}
