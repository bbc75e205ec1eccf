/*
 * Observer for a register-notification result. It clears the register loading flag and then
 * publishes the wrapper's data to registerNotificationResult when that data is present. Otherwise
 * it hands the wrapper to RegisterNotificationErrorPublisher.
 */
package whiz.dpu.uspark_pro_android.presentation.app_setting;

import android.arch.lifecycle.Observer;

import unnamed.ApiError;
import unnamed.DataWrapper;

final class RegisterNotificationCallback implements Observer {
    final AppSettingViewModel viewModel;
    final String deviceId;
    final String token;

    @Override
    public final void onChanged(Object obj) {
        DataWrapper result = (DataWrapper) obj;
        // Cleared before anything is published, so observers of the result already see loading as
        // false.
        this.viewModel.loadingState.registerNotificationLoading.setValue(false);
        // A null wrapper is treated like missing data and takes the error path.
        ApiError error = result != null ? (ApiError) result.data : null;
        if (error != null) {
            this.viewModel.registerNotificationResult.setValue(error);
        } else {
            // No data: publish the error response instead
            new RegisterNotificationErrorPublisher(this, result).invoke();
        }
    }

    RegisterNotificationCallback(AppSettingViewModel viewModel, String deviceId, String token) {
        this.viewModel = viewModel;
        this.deviceId = deviceId;
        this.token = token;
    }
}
