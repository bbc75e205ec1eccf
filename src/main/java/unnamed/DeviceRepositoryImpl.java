package unnamed;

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
    bpb.b(context, "context");
    bpb.b(remoteSource, "remoteSource");
    this.context = context;
    this.remoteSource = remoteSource;
  }

  @Override
  public final LiveData<DataWrapper<ApiError>> signIn(String deviceID, String token) {
    bpb.b(deviceID, "deviceID");
    bpb.b(token, "token");
    // Sends changePassword with the device ID and token.
    return (LiveData)(new DeviceLiveData(this, deviceID, token));
  }

  @Override
  public final LiveData<DataWrapper<ApiError>> signUp(String deviceID, String token) {
    bpb.b(deviceID, "deviceID");
    bpb.b(token, "token");
    // Sends resetPassword with the device ID and token.
    return (LiveData)(new DeviceStatusLiveData(this, deviceID, token));
  }
}
