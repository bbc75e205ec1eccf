/*
 * Sends logout for the given user and device from the constructor and hands the single ApiResponse
 * to observers through dispatchValue. Failures go to MessageEmptyConsumer and publish nothing.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import android.arch.lifecycle.LiveData;

import java.util.Date;

/**
 * Runs logout once on construction and publishes the raw response body as a string, without
 * parsing.
 */
public final class MessageLiveData extends LiveData<DataWrapper<? extends String>> {
  final AuthRepositoryImpl repository;
  final String userId;
  final String deviceId;

  public MessageLiveData(AuthRepositoryImpl repository, String userId, String deviceId) {
    this.repository = repository;
    this.userId = userId;
    this.deviceId = deviceId;
    Consumer onSuccess = (Consumer)(new Consumer() {
      @Override
      public final void accept(Object o) {
        ApiResponse logoutResult = (ApiResponse) o;
        // The raw body is published even when it is null. Unlike the login wrappers, false is
        // passed as the fifth argument.
        dispatchValue(MessageLiveData.this, new DataWrapper(logoutResult.body, logoutResult.error, (Boolean)null, new Date(), false, DataSource.NETWORK, 4));
      }
    });
    this.repository.remoteSource.logout(this.userId, this.deviceId).subscribe(onSuccess, (Consumer)MessageEmptyConsumer.INSTANCE);
  }

  /**
   * Calls setValue, which Android requires on the main thread.
   */
  public static final void dispatchValue(MessageLiveData liveData, DataWrapper data) {
    liveData.setValue(data);
  }
}
