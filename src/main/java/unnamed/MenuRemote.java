/*
 * Fetches the instructor menu as a lazy RxJava Single. Subscribing runs a GET through
 * executeRequest with the stored Context, started from an IO thread; the exchange is logged and
 * parsed into an ApiResponse, which is delivered on the Android main thread. Every subscription
 * sends a new request; nothing is cached here.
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
 * Implements the menu interface; the only request it sends is a GET to the menus endpoint.
 */
public final class MenuRemote
        implements MenuApi {

    /**
     * Rejects a null Context up front, so executeRequest always receives one.
     */
    public MenuRemote(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
    }

    @Override
    public final Single<ApiResponse> fetchMenu() {
        Single<ApiResponse> apiCall = Single.create(
                (SingleOnSubscribe) new SingleOnSubscribe() {
                    @Override
                    public final void subscribe(final SingleEmitter it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        // The null second argument means no query parameters are added to the GET.
                        ApiRequestKt.executeRequest(Fuel.get("v1/instructors/menus", null), MenuRemote.this.context, new Function3() {
                            public final Object invoke(Object requestObj, Object responseObj, Object resultObj) {
                                Request request = (Request) requestObj;
                                Response response = (Response) responseObj;
                                Result result = (Result) resultObj;
                                Intrinsics.checkParameterIsNotNull(request, "request");
                                Intrinsics.checkParameterIsNotNull(response, "response");
                                Intrinsics.checkParameterIsNotNull(result, "result");
                                ApiRequestKt.logResponse(request, response);
                                // Only onSuccess is ever signalled, so a failed fetch surfaces
                                // only through the ApiResponse contents.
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
     * Held for the object's lifetime and read on the IO thread when the request starts.
     */
    final Context context;
}
