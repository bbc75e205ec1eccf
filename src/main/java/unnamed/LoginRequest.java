package unnamed;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * Posts the token, device uuid and operator as a list of pairs to the login endpoint. The request
 * is sent when the call is subscribed.
 */
final class LoginRequest<T> implements SingleOnSubscribe<T> {
    @Override
    public final void subscribe(final SingleEmitter it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        ApiRequest.send(
                ApiRequestFactory.post("v1/accounts/login", CollectionsKt.listOf(
                        new Pair[]{
                                TuplesKt.to("token", token),
                                TuplesKt.to("uuid", uuid),
                                TuplesKt.to("operator", operator)
                        }
                )),
                new Function3() {
                    // The parsed response is always emitted as success, so failures are carried
                    // inside the response.
                    public final Object invoke(Object requestObj, Object responseObj, Object resultObj) {
                        ApiRequest request = (ApiRequest) requestObj;
                        ApiResponseBody response = (ApiResponseBody) responseObj;
                        ApiResult result = (ApiResult) resultObj;
                        Intrinsics.checkParameterIsNotNull(request, "request");
                        Intrinsics.checkParameterIsNotNull(response, "response");
                        Intrinsics.checkParameterIsNotNull(result, "result");
                        RequestUtils.logResponse(request, response);
                        ApiResponse apiResponse = RequestUtils.parseResponse(response, result);
                        it.onSuccess(apiResponse);
                        return Unit.INSTANCE;
                    }
                }
        );
    }

    /**
     * The order is token, uuid, operator, matching the call in AccountRemote.loginWithToken.
     */
    LoginRequest(String s, String s1, String s2) {
        token = s;
        uuid = s1;
        operator = s2;
    }

    final String token;
    final String uuid;
    final String operator;
}
