/*
 * Sends unregisterDevice once from its constructor and publishes a single DataWrapper built from
 * the ApiResponse. Stream errors are swallowed by DeviceStatusEmptyConsumer, so in that case
 * observers never receive a value.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import android.arch.lifecycle.LiveData;

import java.util.Date;

public final class DeviceStatusLiveData extends LiveData<DataWrapper<? extends ApiError>> {
  final DeviceRepositoryImpl repository;
  final String deviceID;
  final String token;

  DeviceStatusLiveData(DeviceRepositoryImpl repository, String deviceID, String token) {
    this.repository = repository;
    this.deviceID = deviceID;
    this.token = token;
    Consumer onSuccess = (Consumer)(new Consumer() {
      @Override
      public final void accept(Object o) {
        ApiResponse it = (ApiResponse) o;
        DataWrapper response;
        // Status 200 yields a fresh success ApiError. Any other status leaves the data null and
        // passes on the parsed API error instead.
        response = new DataWrapper(it.statusCode == 200 ? new ApiError(true, null, 2) : null, it != null ? it.error : null, (Boolean)null, new Date(), true, DataSource.NETWORK, 4);
        dispatchValue(DeviceStatusLiveData.this, response);
      }
    });
    this.repository.remoteSource.unregisterDevice(this.deviceID, this.token).subscribe(onSuccess, (Consumer)DeviceStatusEmptyConsumer.INSTANCE);
  }

  /**
   * Calls setValue, which Android requires on the main thread.
   */
  public static final void dispatchValue(DeviceStatusLiveData liveData, DataWrapper data) {
    liveData.setValue(data);
  }
}
