package unnamed;

import android.content.Context;

/**
 * Intercepts each response: a 401 triggers a token refresh and retry; a 403 with a refresh-token
 * error ends the session; anything else goes to the callback.
 */
final class RefreshTokenHandler extends bpc implements bot {
  final ady request;
  final Context context;
  final bot callback;

  @Override
  public final Object a(Object p1, Object p2, Object p3) {
    ady req = (ady) p1;
    aea res = (aea) p2;
    aes result = (aes) p3;
    bpb.b(req, "req");
    bpb.b(res, "res");
    bpb.b(result, "result");
    // On 401 the original callback is not invoked here; it runs only after a successful refresh
    // and retry.
    if (res.b == 401) {
      AuthenticationInformation auth = SessionStorageKt.loadAuthenticationInformation(this.context);
      String refreshToken;
      if (auth == null || (refreshToken = auth.refreshToken) == null) {
        // Missing stored values become empty strings so the refresh request can still be built.
        refreshToken = "";
      }

      String deviceId = SessionStorageKt.loadDeviceId(this.context);
      if (deviceId == null) {
        deviceId = "";
      }

      Instructor instructor = SessionStorageKt.loadInstructor(this.context);
      String userId;
      if (instructor == null || (userId = instructor.id) == null) {
        userId = "";
      }

      ApiConfig.ApiSetup apiSetup = ApiConfig.apiSetup;
      // Clears the auth header so the refresh call is not sent with the expired token.
      ApiConfig.ApiSetup.applyHeaders("");
      AccountRemote accountRemote = new AccountRemote(this.context);
      bpb.b(userId, "userId");
      bpb.b(deviceId, "deviceId");
      bpb.b(refreshToken, "refreshToken");
      // Refresh runs on a background scheduler and delivers its result on the main thread.
      bje refreshCall = bje.a((bjh)(new RefreshRequest(accountRemote, userId, deviceId, refreshToken))).b(bld.a()).a(bjk.a());
      bpb.a(refreshCall, "Single.create<ApiRespons\u2026dSchedulers.mainThread())");
      // If the refresh request itself errors, nothing happens and the callback never runs.
      refreshCall.a((bjz)(new RefreshTokenSuccessConsumer(this)), (bjz)RefreshTokenEmptyConsumer.INSTANCE);
    } else {
      ApiErrorResponse error = ApiRequestKt.parseResponse(res, result).error;
      String errorId;
      if (error != null) {
        errorId = error.id;
      } else {
        errorId = null;
      }

      // Only these two refresh-token error IDs end the session; other 403s reach the callback.
      if (res.b == 403 && (bpb.a((Object) errorId, (Object) RefreshTokenError.REFRESH_TOKEN_INVALID.value)
          || bpb.a((Object) errorId, (Object) RefreshTokenError.REFRESH_TOKEN_EXPIRED.value))) {
        ApiConfig.ApiSetup apiSetup = ApiConfig.apiSetup;
        ApiConfig.getOnSessionExpired().invoke();
      } else {
        this.callback.a(req, res, result);
      }
    }

    return bmv.a;
  }

  RefreshTokenHandler(ady request, Context context, bot callback) {
    super(3);
    this.request = request;
    this.context = context;
    this.callback = callback;
  }
}
