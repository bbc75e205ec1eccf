/*
 * Decides the fate of each response to a request sent by executeRequest. On 401 it reads the
 * stored refresh token, device ID and instructor ID, sends a refresh call, and leaves the result
 * to RefreshTokenSuccessConsumer. On 403 whose error ID marks the refresh token as invalid or
 * expired, it calls the session-expired hook instead of the callback. Every other response goes to
 * the callback unchanged.
 */
package unnamed;

import com.github.kittinunf.fuel.core.Request;
import com.github.kittinunf.fuel.core.Response;
import com.github.kittinunf.result.Result;
import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Context;

final class RefreshTokenHandler extends Lambda implements Function3 {
  final Request request;
  final Context context;
  final Function3 callback;

  @Override
  public final Object invoke(Object p1, Object p2, Object p3) {
    Request req = (Request) p1;
    Response res = (Response) p2;
    Result result = (Result) p3;
    Intrinsics.checkParameterIsNotNull(req, "req");
    Intrinsics.checkParameterIsNotNull(res, "res");
    Intrinsics.checkParameterIsNotNull(result, "result");
    // The original callback is not called on this path. It runs later only if the refresh succeeds
    // and the resent request completes.
    if (res.getStatusCode() == 401) {
      AuthenticationInformation auth = SessionStorageKt.loadAuthenticationInformation(this.context);
      String refreshToken;
      // Missing session data becomes empty strings so the refresh can still be built. As a result,
      // the null checks below always pass.
      if (auth == null || (refreshToken = auth.refreshToken) == null) {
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
      ApiConfig.ApiSetup.applyHeaders("");
      AccountRemote accountRemote = new AccountRemote(this.context);
      Intrinsics.checkParameterIsNotNull(userId, "userId");
      Intrinsics.checkParameterIsNotNull(deviceId, "deviceId");
      Intrinsics.checkParameterIsNotNull(refreshToken, "refreshToken");
      // The refresh runs on an IO thread and is observed on the main thread, where the success
      // consumer writes storage and resends the request.
      Single refreshCall = Single.create((SingleOnSubscribe)(new RefreshRequest(accountRemote, userId, deviceId, refreshToken))).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
      Intrinsics.checkExpressionValueIsNotNull(refreshCall, "Single.create<ApiRespons\u2026dSchedulers.mainThread())");
      refreshCall.subscribe((Consumer)(new RefreshTokenSuccessConsumer(this)), (Consumer)RefreshTokenEmptyConsumer.INSTANCE);
    } else {
      ApiErrorResponse error = ApiRequestKt.parseResponse(res, result).error;
      String errorId;
      if (error != null) {
        errorId = error.id;
      } else {
        errorId = null;
      }

      // Example: a 403 whose errorId equals REFRESH_TOKEN_EXPIRED's value ends the session. A 403
      // with any other ID, or with none, goes to the callback.
      if (res.getStatusCode() == 403 && (Intrinsics.areEqual((Object) errorId, (Object) RefreshTokenError.REFRESH_TOKEN_INVALID.value)
          || Intrinsics.areEqual((Object) errorId, (Object) RefreshTokenError.REFRESH_TOKEN_EXPIRED.value))) {
        ApiConfig.ApiSetup apiSetup = ApiConfig.apiSetup;
        ApiConfig.getOnSessionExpired().invoke();
      } else {
        this.callback.invoke(req, res, result);
      }
    }

    return Unit.INSTANCE;
  }

  RefreshTokenHandler(Request request, Context context, Function3 callback) {
    super(3);
    this.request = request;
    this.context = context;
    this.callback = callback;
  }
}
