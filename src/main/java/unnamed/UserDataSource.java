package unnamed;

import android.arch.lifecycle.LiveData;

/**
 * The user's account setting.
 */
public interface UserDataSource {
    /** Saves the app setting (v1/accounts/setting). */
    LiveData<DataWrapper<ApiError>> updateUser(AppLanguage userSetting);

    /** Reads the account setting (v1/accounts/settings). */
    LiveData<DataWrapper<UserSettingResponse>> observeUser();
}
