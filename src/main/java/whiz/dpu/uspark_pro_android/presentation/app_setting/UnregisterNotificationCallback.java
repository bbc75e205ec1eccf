/*
 * Observer for an unregister-notification result. It clears the unregister loading flag and then
 * publishes present data to unregisterNotificationResult. Otherwise it passes the wrapper to
 * UnregisterNotificationErrorPublisher.
 */
package whiz.dpu.uspark_pro_android.presentation.app_setting;

import android.arch.lifecycle.Observer;

import unnamed.ApiError;
import unnamed.DataWrapper;

final class UnregisterNotificationCallback implements Observer {
    final AppSettingViewModel viewModel;
    final String deviceId;
    final String token;

    @Override
    public final void onChanged(Object obj) {
        DataWrapper result = (DataWrapper) obj;
        // Cleared before publishing, so result observers already see loading as false.
        this.viewModel.loadingState.unregisterNotificationLoading.setValue(false);
        // A null wrapper is treated like missing data and goes to the error path.
        ApiError error = result != null ? (ApiError) result.data : null;
        if (error != null) {
            this.viewModel.unregisterNotificationResult.setValue(error);
        } else {
            // No data: publish the error response instead
            new UnregisterNotificationErrorPublisher(this, result).invoke();
        }
    }

    UnregisterNotificationCallback(AppSettingViewModel appSettingViewModel, String deviceId, String token) {
        this.viewModel = appSettingViewModel;
        this.deviceId = deviceId;
        this.token = token;
    }
}
