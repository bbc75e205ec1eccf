package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.arch.lifecycle.LiveData;
import android.content.Context;

/**
 * Each call returns a new LiveData that immediately sends a registerDevice or unregisterDevice
 * request and publishes one result.
 */
public final class DeviceRepositoryImpl implements CredentialDataSource {
  private final Context context;
  final NotificationApi remoteSource;

  public DeviceRepositoryImpl(Context context, NotificationApi remoteSource) {
    Intrinsics.checkParameterIsNotNull(context, "context");
    Intrinsics.checkParameterIsNotNull(remoteSource, "remoteSource");
    this.context = context;
    this.remoteSource = remoteSource;
  }

  @Override
  public final LiveData<DataWrapper<ApiError>> registerNotification(String deviceID, String token) {
    Intrinsics.checkParameterIsNotNull(deviceID, "deviceID");
    Intrinsics.checkParameterIsNotNull(token, "token");
    // Sends registerDevice with the device ID and token.
    return (LiveData)(new DeviceLiveData(this, deviceID, token));
  }

  @Override
  public final LiveData<DataWrapper<ApiError>> unregisterNotification(String deviceID, String token) {
    Intrinsics.checkParameterIsNotNull(deviceID, "deviceID");
    Intrinsics.checkParameterIsNotNull(token, "token");
    // Sends unregisterDevice with the device ID and token.
    return (LiveData)(new DeviceStatusLiveData(this, deviceID, token));
  }
}
