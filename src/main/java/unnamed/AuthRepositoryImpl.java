/*
 * Exposes the authentication calls as LiveData. Each method null-checks its arguments and returns
 * a new LiveData whose constructor starts the matching AuthApi request and later publishes one
 * wrapped result. All of them share the single remoteSource, which the LiveData classes reach
 * through the repository they are given. Nothing is cached, so every call sends a fresh request.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.arch.lifecycle.LiveData;

public final class AuthRepositoryImpl implements AuthDataSource {
  /**
   * Package-visible so the LiveData classes can reach the API through their repository reference.
   */
  final AuthApi remoteSource;

  public AuthRepositoryImpl(AuthApi remoteSource) {
    Intrinsics.checkParameterIsNotNull(remoteSource, "remoteSource");
    this.remoteSource = remoteSource;
  }

  @Override
  public final LiveData<DataWrapper<AuthenticationInformation>> loginAdfs(String username, String deviceID, String operatorName) {
    Intrinsics.checkParameterIsNotNull(username, "username");
    Intrinsics.checkParameterIsNotNull(deviceID, "deviceID");
    Intrinsics.checkParameterIsNotNull(operatorName, "operatorName");
    // The request goes out as soon as this object is built, before anything observes it.
    return (LiveData)(new LoginLiveData(this, username, deviceID, operatorName));
  }

  @Override
  public final LiveData<DataWrapper<AuthenticationInformation>> loginWithToken(String token, String deviceID, String operatorName) {
    Intrinsics.checkParameterIsNotNull(token, "token");
    Intrinsics.checkParameterIsNotNull(deviceID, "deviceID");
    Intrinsics.checkParameterIsNotNull(operatorName, "operatorName");
    return (LiveData)(new SessionLiveData(this, token, deviceID, operatorName));
  }

  @Override
  public final LiveData<DataWrapper<ErrorMessage>> requestToken(String clientId, String scope, String grantType, String clientSecret, String redirectUri, String code) {
    Intrinsics.checkParameterIsNotNull(clientId, "clientId");
    Intrinsics.checkParameterIsNotNull(scope, "scope");
    Intrinsics.checkParameterIsNotNull(grantType, "grantType");
    Intrinsics.checkParameterIsNotNull(clientSecret, "clientSecret");
    Intrinsics.checkParameterIsNotNull(redirectUri, "redirectUri");
    Intrinsics.checkParameterIsNotNull(code, "code");
    return (LiveData)(new TokenLiveData(this, clientId, scope, grantType, clientSecret, redirectUri, code));
  }
}
