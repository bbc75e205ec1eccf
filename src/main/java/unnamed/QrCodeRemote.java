/*
 * Fetches a generated QR code as a lazy RxJava Single. On subscription a GET goes through
 * executeRequest with the stored Context, started from an IO thread; the exchange is logged and
 * parsed into an ApiResponse, which is delivered on the Android main thread. Each subscription
 * triggers a fresh request, so subscribing twice sends two requests.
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
 * Implements the QR code interface; its only request is a GET to the QR code generate
 * endpoint.
 */
public final class QrCodeRemote
        implements QrCodeApi {

    /**
     * Fails on a null Context at construction instead of later on the IO thread.
     */
    public QrCodeRemote(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
    }

    @Override
    public final Single<ApiResponse> fetchQrCode() {
        Single<ApiResponse> apiCall = Single.create(
                (SingleOnSubscribe) new SingleOnSubscribe() {
                    @Override
                    public final void subscribe(final SingleEmitter it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        // The null second argument means the GET carries no query parameters.
                        ApiRequestKt.executeRequest(Fuel.get("v1/qrcode/generate", null), QrCodeRemote.this.context, new Function3() {
                            public final Object invoke(Object requestObj, Object responseObj, Object resultObj) {
                                Request request = (Request) requestObj;
                                Response response = (Response) responseObj;
                                Result result = (Result) resultObj;
                                Intrinsics.checkParameterIsNotNull(request, "request");
                                Intrinsics.checkParameterIsNotNull(response, "response");
                                Intrinsics.checkParameterIsNotNull(result, "result");
                                ApiRequestKt.logResponse(request, response);
                                // Completion happens only through onSuccess, so an unsuccessful
                                // request is reported inside the ApiResponse.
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
     * Used only to pass to executeRequest.
     */
    final Context context;
}
