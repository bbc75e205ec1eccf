package unnamed;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * Posts a token refresh using the context of the given AccountRemote, so that object must outlive
 * the pending request.
 */
public final class RefreshRequest<T> implements SingleOnSubscribe<T> {

    public RefreshRequest(AccountRemote accountRemote, String userId, String uuid, String refreshToken) {
        this.accountRemote = accountRemote;
        this.userId = userId;
        this.uuid = uuid;
        this.refreshToken = refreshToken;
    }

    @Override
    public final void subscribe(final SingleEmitter it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        RequestUtils.executeRequest(
                ApiRequest.withBody(
                        ApiRequestFactory.post("v1/accounts/tokens/refresh", null),
                        "\n                                {\n                                    \"userId\": \"" + userId + "\",\n                                    \"uuid\": \"" + uuid + "\",\n                                    \"refreshToken\": \"" + refreshToken + "\"\n                                }\n                                "
                ), accountRemote.context, new Function3() {
                    // Logs the response, then emits the parsed result as success regardless of its
                    // outcome.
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

    final AccountRemote accountRemote;
    final String userId;
    final String uuid;
    final String refreshToken;
}
