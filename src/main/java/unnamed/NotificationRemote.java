/*
 * Registers and unregisters this device for notifications. Both methods POST the same JSON shape
 * to two different paths: the device id as uuid, a fixed platform value and the push token. Each
 * method builds a lazy Single around an inline SingleOnSubscribe, so the POST goes through
 * executeRequest with the stored Context only on subscription, once per subscription. The callback
 * logs the exchange, parses it into an ApiResponse and completes with onSuccess. Both Singles
 * start work on the IO scheduler and deliver on the Android main thread.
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

import android.content.Context;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * Implements the notification interface: both methods register or unregister a device for
 * notifications.
 */
public final class NotificationRemote
        implements NotificationApi {

    /**
     * Throws at construction on a null Context, so executeRequest never receives one.
     */
    public NotificationRemote(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
    }

    /**
     * deviceID and token are checked for null before any Single exists; empty strings pass the
     * check and are sent as given.
     */
    @Override
    public final Single<ApiResponse> registerDevice(String deviceID, String token) {
        Intrinsics.checkParameterIsNotNull(deviceID, "deviceID");
        Intrinsics.checkParameterIsNotNull(token, "token");
        final Single<ApiResponse> apiCall = Single.create(
                (SingleOnSubscribe) new SingleOnSubscribe() {
                    @Override
                    public final void subscribe(final SingleEmitter it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        // The body is literal JSON text: deviceID and token are placed inside
                        // quotes unchanged, and the platform value is fixed in the string.
                        ApiRequestKt.executeRequest(
                                Fuel.post("v1/notifications/register", null).body(
                                        "\n                        {\n                            \"uuid\": \"" + deviceID + "\",\n                            \"platform\": \"A\",\n                            \"token\": \"" + token + "\"\n                        }\n                                "
                                ), NotificationRemote.this.context, new Function3() {
                                    public final Object invoke(Object requestObj, Object responseObj, Object resultObj) {
                                        Request request = (Request) requestObj;
                                        Response response = (Response) responseObj;
                                        Result result = (Result) resultObj;
                                        Intrinsics.checkParameterIsNotNull(request, "request");
                                        Intrinsics.checkParameterIsNotNull(response, "response");
                                        Intrinsics.checkParameterIsNotNull(result, "result");
                                        // Logging comes before parsing, so the exchange is
                                        // recorded whatever parseResponse yields. The Single then
                                        // completes only through onSuccess.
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
     * Mirrors registerDevice except for the unregister path, so the two bodies must be kept in
     * step if the JSON shape changes.
     */
    @Override
    public final Single<ApiResponse> unregisterDevice(String deviceID, String token) {
        Intrinsics.checkParameterIsNotNull(deviceID, "deviceID");
        Intrinsics.checkParameterIsNotNull(token, "token");
        final Single<ApiResponse> apiCall = Single.create(
                (SingleOnSubscribe) new SingleOnSubscribe() {
                    @Override
                    public final void subscribe(final SingleEmitter it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        // Same body as registration; the two requests differ only in their path.
                        ApiRequestKt.executeRequest(
                                Fuel.post("v1/notifications/unregister", null).body(
                                        "\n                        {\n                            \"uuid\": \"" + deviceID + "\",\n                            \"platform\": \"A\",\n                            \"token\": \"" + token + "\"\n                        }\n                                "
                                ), NotificationRemote.this.context, new Function3() {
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
     * Shared by both methods for their executeRequest calls.
     */
    final Context context;
}
