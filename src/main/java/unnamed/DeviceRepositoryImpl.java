package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.arch.lifecycle.LiveData;
import android.content.Context;

/**
 * Each call returns a new LiveData that immediately sends a changePassword or resetPassword
 * request and publishes one result.
 */
public final class DeviceRepositoryImpl implements CredentialDataSource {
  private final Context context;
  final PasswordApi remoteSource;

  public DeviceRepositoryImpl(Context context, PasswordApi remoteSource) {
    Intrinsics.checkParameterIsNotNull(context, "context");
    Intrinsics.checkParameterIsNotNull(remoteSource, "remoteSource");
    this.context = context;
    this.remoteSource = remoteSource;
  }

  @Override
  public final LiveData<DataWrapper<ApiError>> signIn(String deviceID, String token) {
    Intrinsics.checkParameterIsNotNull(deviceID, "deviceID");
    Intrinsics.checkParameterIsNotNull(token, "token");
    // Sends changePassword with the device ID and token.
    return (LiveData)(new DeviceLiveData(this, deviceID, token));
  }

  @Override
  public final LiveData<DataWrapper<ApiError>> signUp(String deviceID, String token) {
    Intrinsics.checkParameterIsNotNull(deviceID, "deviceID");
    Intrinsics.checkParameterIsNotNull(token, "token");
    // Sends resetPassword with the device ID and token.
    return (LiveData)(new DeviceStatusLiveData(this, deviceID, token));
  }
}
