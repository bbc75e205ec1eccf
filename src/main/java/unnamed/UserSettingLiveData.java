/*
 * Sends saveSetting with the chosen AppLanguage from its constructor and publishes one
 * DataWrapper. Stream errors go to UserSettingEmptyConsumer and publish nothing.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import android.arch.lifecycle.LiveData;

import java.util.Date;

public final class UserSettingLiveData extends LiveData<DataWrapper<? extends ApiError>> {
  final UserSettingRepositoryImpl repository;
  final AppLanguage userSetting;

  UserSettingLiveData(UserSettingRepositoryImpl repository, AppLanguage userSetting) {
    this.repository = repository;
    this.userSetting = userSetting;
    Consumer onSuccess = (Consumer)(new Consumer() {
      @Override
      public final void accept(Object o) {
        ApiResponse it = (ApiResponse) o;
        DataWrapper response;
        // Status 200 yields a fresh success ApiError. Other statuses publish null data with the
        // parsed error.
        response = new DataWrapper(it.statusCode == 200 ? new ApiError(true, null, 2) : null, it.error, (Boolean)null, new Date(), true, DataSource.NETWORK, 4);
        dispatchValue(UserSettingLiveData.this, response);
      }
    });
    this.repository.remoteSource.saveSetting(this.userSetting).subscribe(onSuccess, (Consumer)UserSettingEmptyConsumer.INSTANCE);
  }

  public static final void dispatchValue(UserSettingLiveData liveData, DataWrapper data) {
    liveData.setValue(data);
  }
}
