/*
 * Runs once from SaveAppSettingCallback when a save delivers no data. Unlike the notification
 * error publishers, it forwards a number rather than the whole error response.
 */
package whiz.dpu.uspark_pro_android.presentation.app_setting;

import android.arch.lifecycle.MutableLiveData;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import unnamed.ApiErrorResponse;
import unnamed.DataWrapper;

/**
 * Publishes the status code of the save's error response to saveErrorStatusCode.
 */
final class SaveAppSettingErrorPublisher extends Lambda implements Function0 {
    final SaveAppSettingCallback callback;
    final DataWrapper result;

    @Override
    public final Object invoke() {
        MutableLiveData<Integer> mutableLiveData = this.callback.viewModel.saveErrorStatusCode;
        ApiErrorResponse apiErrorResponse;
        Integer num = null;
        DataWrapper dataWrapper = this.result;
        // A null wrapper or a null error response leaves num null, so observers receive null
        // instead of a code.
        if (!(dataWrapper == null || (apiErrorResponse = dataWrapper.error) == null)) {
            num = apiErrorResponse.statusCode;
        }
        mutableLiveData.setValue(num);
        // Returns Unit because the class implements Function0.
        return Unit.INSTANCE;
    }

    SaveAppSettingErrorPublisher(SaveAppSettingCallback callback, DataWrapper result) {
        super(0);
        this.callback = callback;
        this.result = result;
    }
}
