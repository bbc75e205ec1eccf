package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.arch.lifecycle.LiveData;

/**
 * Each call builds a new LiveData whose request starts immediately.
 */
public final class UserSettingRepositoryImpl implements UserDataSource {
  final SettingsApi remoteSource;

  public UserSettingRepositoryImpl(SettingsApi remoteSource) {
    Intrinsics.checkParameterIsNotNull(remoteSource, "remoteSource");
    this.remoteSource = remoteSource;
  }

  @Override
  public final LiveData<DataWrapper<ApiError>> updateUser(AppLanguage userSetting) {
    Intrinsics.checkParameterIsNotNull(userSetting, "userSetting");
    // Sends the language through saveSetting and reports success only on status 200.
    return (LiveData)(new UserSettingLiveData(this, userSetting));
  }

  @Override
  public final LiveData<DataWrapper<UserSettingResponse>> observeUser() {
    // Calls fetchSettings and parses the response into UserSettingResponse.
    return (LiveData)(new UserInfoLiveData(this));
  }
}
