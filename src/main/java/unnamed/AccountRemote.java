/*
 * Builds the account calls as lazy RxJava Singles: login by token, ADFS login, OAuth2 token
 * request and logout. Each method checks its arguments, then wraps a SingleOnSubscribe in
 * Single.create: a helper class for the first three, an inline one for logout. The HTTP request is
 * therefore sent only when a caller subscribes, and again on every new subscription. The two login
 * methods also change request headers eagerly, when they are called. All four start on the IO
 * scheduler and deliver on the Android main thread, and the stored Context is also read by
 * RefreshRequest.
 */
package unnamed;

import com.github.kittinunf.fuel.Fuel;
import com.github.kittinunf.fuel.core.FuelManager;
import com.github.kittinunf.fuel.core.Request;
import com.github.kittinunf.fuel.core.Response;
import com.github.kittinunf.result.Result;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.collections.MapsKt;

import android.content.Context;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class AccountRemote
        implements AuthApi {

    /**
     * The null checks here and in each method throw when called, before any Single is built, so a
     * null argument never reaches a request.
     */
    public AccountRemote(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
    }

    /**
     * Sends the token, device id and operator name through LoginRequest, where deviceID goes out
     * under the key uuid and operatorName under operator.
     */
    @Override
    public final Single<ApiResponse> loginWithToken(String token, String deviceID, String operatorName) {
        Intrinsics.checkParameterIsNotNull(token, "token");
        Intrinsics.checkParameterIsNotNull(deviceID, "deviceID");
        Intrinsics.checkParameterIsNotNull(operatorName, "operatorName");
        ApiConfig.ApiSetup setup = ApiConfig.apiSetup;
        FuelManager.Companion builder = FuelManager.Companion;
        // Replaces the shared FuelManager instance's base headers with exactly these two when this
        // method is called, not on subscription. Every later request through that instance carries
        // them until something sets the base headers again.
        builder.getInstance().setBaseHeaders(MapsKt.mapOf(TuplesKt.to("x-api-key", ApiConfig.getApiKey()), TuplesKt.to("Cache-Control", "no-cache")));
        // subscribeOn starts the request from an IO thread; observeOn hands the ApiResponse to
        // subscribers on the main thread, so UI code can consume it directly.
        Single<ApiResponse> apiCall = Single.create((SingleOnSubscribe) new LoginRequest(token, deviceID, operatorName))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(apiCall, "Single.create<ApiRespons\u2026dSchedulers.mainThread())");
        return apiCall;
    }

    @Override
    public final Single<ApiResponse> loginAdfs(String username, String deviceID, String operatorName) {
        Intrinsics.checkParameterIsNotNull(username, "username");
        Intrinsics.checkParameterIsNotNull(deviceID, "deviceID");
        Intrinsics.checkParameterIsNotNull(operatorName, "operatorName");
        ApiConfig.ApiSetup setup = ApiConfig.apiSetup;
        // Runs eagerly when loginAdfs is called, before the Single exists, so the header change
        // happens even if the result is never subscribed.
        ApiConfig.ApiSetup.applyHeaders("");
        // This sends the ADFS login with the username, device id and
        // operator.
        Single<ApiResponse> apiCall = Single.create((SingleOnSubscribe) new LoginAdfsRequest(username, deviceID, operatorName)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(apiCall, "Single.create<ApiRespons\u2026dSchedulers.mainThread())");
        return apiCall;
    }

    /**
     * Unlike the two login methods, this one changes no headers before building its Single.
     */
    @Override
    public final Single<ApiResponse> requestToken(String clientId, String scope, String grantType, String clientSecret, String redirectUri, String code) {
        Intrinsics.checkParameterIsNotNull(clientId, "clientId");
        Intrinsics.checkParameterIsNotNull(scope, "scope");
        Intrinsics.checkParameterIsNotNull(grantType, "grantType");
        Intrinsics.checkParameterIsNotNull(clientSecret, "clientSecret");
        Intrinsics.checkParameterIsNotNull(redirectUri, "redirectUri");
        Intrinsics.checkParameterIsNotNull(code, "code");
        // The arguments are passed in positional order to TokenRequest's constructor;
        // reordering either side silently swaps form fields.
        Single<ApiResponse> apiCall = Single.create((SingleOnSubscribe) new TokenRequest(clientId, scope, grantType, clientSecret, redirectUri, code))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(apiCall, "Single.create<ApiRespons\u2026dSchedulers.mainThread())");
        return apiCall;
    }

    /**
     * Builds the logout body inline instead of through a helper class, and routes it through
     * executeRequest with this instance's Context.
     */
    @Override
    public final Single<ApiResponse> logout(String userId, String deviceId) {
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        Intrinsics.checkParameterIsNotNull(deviceId, "deviceId");
        Single<ApiResponse> apiCall = Single.create(
                (SingleOnSubscribe) new SingleOnSubscribe() {
                    @Override
                    public final void subscribe(final SingleEmitter it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        // The body is literal JSON text with userId and uuid, the latter being the
                        // device id, each inserted between quotes exactly as given.
                        ApiRequestKt.executeRequest(
                                Fuel.post("v1/accounts/logout", null).body(
                                        "\n                                {\n                                    \"userId\": \"" + userId + "\",\n                                    \"uuid\": \"" + deviceId + "\"\n                                }\n                                "
                                ), AccountRemote.this.context, new Function3() {
                                    public final Object invoke(Object requestObj, Object responseObj, Object resultObj) {
                                        Request request = (Request) requestObj;
                                        Response response = (Response) responseObj;
                                        Result result = (Result) resultObj;
                                        Intrinsics.checkParameterIsNotNull(request, "request");
                                        Intrinsics.checkParameterIsNotNull(response, "response");
                                        Intrinsics.checkParameterIsNotNull(result, "result");
                                        // Logs first, then parses, then completes. No path in this
                                        // callback calls onError, so subscribers learn of an
                                        // unsuccessful logout only from the ApiResponse contents.
                                        ApiRequestKt.logResponse(request, response);
                                        ApiResponse apiResponse = ApiRequestKt.parseResponse(response, result);
                                        it.onSuccess(apiResponse);
                                        return Unit.INSTANCE;
                                    }
                                }
                        );
                    }
                }
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(apiCall, "Single.create<ApiRespons\u2026dSchedulers.mainThread())");
        return apiCall;
    }

    /**
     * Package-private so RefreshRequest can reach this instance's Context for its own request.
     */
    final Context context;
}
