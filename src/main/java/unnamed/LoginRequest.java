/*
 * Posts a token login as the form parameters token, uuid and operator, and completes the emitter
 * with the ApiResponse that parseResponse builds. It runs only when the enclosing Single is
 * subscribed, once per subscription. It sends with responseString directly rather than through
 * executeRequest, so no Context is used.
 */
package unnamed;

import com.github.kittinunf.fuel.Fuel;
import com.github.kittinunf.fuel.core.Request;
import com.github.kittinunf.fuel.core.Response;
import com.github.kittinunf.result.Result;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

final class LoginRequest<T> implements SingleOnSubscribe<T> {
    @Override
    public final void subscribe(final SingleEmitter it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        // With no body set, Fuel encodes this parameter list into the POST body as form fields.
        Fuel.post("v1/accounts/login", (List) CollectionsKt.listOf(
                        new Pair[]{
                                TuplesKt.to("token", token),
                                TuplesKt.to("uuid", uuid),
                                TuplesKt.to("operator", operator)
                        }
                )).responseString(
                new Function3() {
                    public final Object invoke(Object requestObj, Object responseObj, Object resultObj) {
                        Request request = (Request) requestObj;
                        Response response = (Response) responseObj;
                        Result result = (Result) resultObj;
                        Intrinsics.checkParameterIsNotNull(request, "request");
                        Intrinsics.checkParameterIsNotNull(response, "response");
                        Intrinsics.checkParameterIsNotNull(result, "result");
                        ApiRequestKt.logResponse(request, response);
                        ApiResponse apiResponse = ApiRequestKt.parseResponse(response, result);
                        // The emitter is completed only here, with onSuccess; there is no onError
                        // path.
                        it.onSuccess(apiResponse);
                        return Unit.INSTANCE;
                    }
                }
        );
    }

    /**
     * The argument order is token, uuid, operator. AccountRemote.loginWithToken passes deviceID as
     * uuid and operatorName as operator.
     */
    LoginRequest(String token, String uuid, String operator) {
        this.token = token;
        this.uuid = uuid;
        this.operator = operator;
    }

    final String token;
    final String uuid;
    final String operator;
}
