/*
 * Saves and loads account settings as lazy RxJava Singles. saveSetting serialises the AppLanguage
 * to JSON when called, escapes it, and POSTs it as the string value of a setting field;
 * fetchSettings GETs the settings path. Both send through executeRequest with the stored Context
 * on subscription, and log and parse the exchange into an ApiResponse. They start on an IO thread
 * and deliver the result on the Android main thread.
 */
package unnamed;

import com.github.kittinunf.fuel.Fuel;
import com.github.kittinunf.fuel.core.Request;
import com.github.kittinunf.fuel.core.Response;
import com.github.kittinunf.result.Result;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.text.StringsKt;

import android.content.Context;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * Implements the settings interface: its methods save and load account settings.
 */
public final class SettingsRemote
        implements SettingsApi {

    /**
     * A null Context is rejected here, before any request can use it.
     */
    public SettingsRemote(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
    }

    /**
     * Serialisation and escaping happen eagerly, once per call, so each subscription of the
     * returned Single resends the same escaped text.
     */
    @Override
    public final Single<ApiResponse> saveSetting(AppLanguage userSetting) {
        Intrinsics.checkParameterIsNotNull(userSetting, "userSetting");
        String json = JsonUtilsKt.toNullableJson(userSetting);
        // Throws if toNullableJson returns null, so a setting that serialises to nothing never
        // reaches the request.
        Intrinsics.checkExpressionValueIsNotNull(json, "userSetting.toNullableJson()");
        // The settings JSON is sent as a string value, so its backslashes and then its quotes
        // are escaped
        final String escapedJson = StringsKt.replace(StringsKt.replace(json, "\\", "\\\\", false), "\"", "\\\"", false);
        final Single<ApiResponse> apiCall = Single.create(
                (SingleOnSubscribe) new SingleOnSubscribe() {
                    @Override
                    public final void subscribe(final SingleEmitter it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        // The escaped JSON sits inside literal quotes, so the body carries the
                        // settings as one JSON string value, not a nested object.
                        ApiRequestKt.executeRequest(
                                Fuel.post("v1/accounts/setting", null).body(
                                        "\n                            {\n                                \"setting\": \"" + escapedJson + "\"\n                            }\n                        "
                                ), SettingsRemote.this.context, new Function3() {
                                    public final Object invoke(Object requestObj, Object responseObj, Object resultObj) {
                                        Request request = (Request) requestObj;
                                        Response response = (Response) responseObj;
                                        Result result = (Result) resultObj;
                                        Intrinsics.checkParameterIsNotNull(request, "request");
                                        Intrinsics.checkParameterIsNotNull(response, "response");
                                        Intrinsics.checkParameterIsNotNull(result, "result");
                                        // Only onSuccess is signalled, so save failures show up
                                        // only inside the ApiResponse.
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
     * Reads from the plural settings path, while saveSetting posts to the singular setting path.
     */
    @Override
    public final Single<ApiResponse> fetchSettings() {
        Single<ApiResponse> apiCall = Single.create(
                (SingleOnSubscribe) new SingleOnSubscribe() {
                    @Override
                    public final void subscribe(final SingleEmitter it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        // The null second argument adds no query parameters.
                        ApiRequestKt.executeRequest(Fuel.get("v1/accounts/settings", null), SettingsRemote.this.context, new Function3() {
                            public final Object invoke(Object requestObj, Object responseObj, Object resultObj) {
                                Request request = (Request) requestObj;
                                Response response = (Response) responseObj;
                                Result result = (Result) resultObj;
                                Intrinsics.checkParameterIsNotNull(request, "request");
                                Intrinsics.checkParameterIsNotNull(response, "response");
                                Intrinsics.checkParameterIsNotNull(result, "result");
                                ApiRequestKt.logResponse(request, response);
                                ApiResponse apiResponse = ApiRequestKt.parseResponse(response, result);
                                it.onSuccess(apiResponse);
                                return Unit.INSTANCE;
                            }
                        });
                    }
                }
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(apiCall, "Single.create<ApiRespons\u2026dSchedulers.mainThread())");
        return apiCall;
    }

    /**
     * Shared by both methods for their executeRequest calls.
     */
    final Context context;
}
