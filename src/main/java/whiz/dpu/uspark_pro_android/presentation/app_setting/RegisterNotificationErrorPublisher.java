/*
 * Copies the error response of a register result that had no data into the view model's
 * registerNotificationError, reaching the view model through the callback that created it.
 */
package whiz.dpu.uspark_pro_android.presentation.app_setting;

import android.arch.lifecycle.MutableLiveData;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import unnamed.ApiErrorResponse;
import unnamed.DataWrapper;

final class RegisterNotificationErrorPublisher extends Lambda implements Function0 {
    final RegisterNotificationCallback callback;
    final DataWrapper result;

    @Override
    public final Object invoke() {
        MutableLiveData<ApiErrorResponse> registerNotificationError = this.callback.viewModel.registerNotificationError;
        DataWrapper result = this.result;
        // A null wrapper publishes null, and LiveData still notifies observers of that null value.
        registerNotificationError.setValue(result != null ? result.error : null);
        // Returns Unit because the class implements Function0.
        return Unit.INSTANCE;
    }

    RegisterNotificationErrorPublisher(RegisterNotificationCallback callback, DataWrapper result) {
        super(0);
        this.callback = callback;
        this.result = result;
    }
}
