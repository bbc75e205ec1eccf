/*
 * Observer for the result of saving the user setting. It clears the save loading flag, then routes
 * present data to one of three view-model fields, chosen by the two flags captured when the save
 * started. With no data it runs SaveAppSettingErrorPublisher instead.
 */
package whiz.dpu.uspark_pro_android.presentation.app_setting;

import android.arch.lifecycle.Observer;

import unnamed.ApiError;
import unnamed.AppLanguage;
import unnamed.DataWrapper;

final class SaveAppSettingCallback implements Observer {
    final AppSettingViewModel viewModel;
    final AppLanguage userSetting;
    final boolean withNotification;
    final boolean withoutNotification;

    @Override
    public final void onChanged(Object obj) {
        DataWrapper result = (DataWrapper) obj;
        // Cleared first, so any observer of a published result already sees loading as false.
        this.viewModel.loadingState.saveAppSettingLoading.setValue(false);
        // A null wrapper counts as missing data.
        ApiError error = result != null ? (ApiError) result.data : null;
        if (error != null) {
            // With both flags true the result goes to savedWithNotification; with both false it
            // goes to savedSetting.
            if (this.withNotification) {
                this.viewModel.savedWithNotification.setValue(error);
                return;
            } else if (this.withoutNotification) {
                this.viewModel.savedWithoutNotification.setValue(error);
                return;
            } else {
                this.viewModel.savedSetting.setValue(error);
                return;
            }
        }
        // Reached only when the wrapper or its data is null.
        new SaveAppSettingErrorPublisher(this, result).invoke();
    }

    SaveAppSettingCallback(AppSettingViewModel appSettingViewModel, AppLanguage appLanguage, boolean withNotification, boolean withoutNotification) {
        this.viewModel = appSettingViewModel;
        this.userSetting = appLanguage;
        this.withNotification = withNotification;
        this.withoutNotification = withoutNotification;
    }
}
