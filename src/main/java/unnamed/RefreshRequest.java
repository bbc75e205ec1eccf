/*
 * Posts a token refresh as a hand-built JSON body holding userId, uuid and refreshToken. It sends
 * through executeRequest using the Context of the given AccountRemote, then completes the emitter
 * with the parsed ApiResponse. As a SingleOnSubscribe it runs only when a Single created from it
 * is subscribed. It sets no schedulers itself, so the thread that starts the request depends on
 * the wrapping Single.
 */
package unnamed;

import com.github.kittinunf.fuel.Fuel;
import com.github.kittinunf.fuel.core.Request;
import com.github.kittinunf.fuel.core.Response;
import com.github.kittinunf.result.Result;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class RefreshRequest<T> implements SingleOnSubscribe<T> {

    /**
     * Keeps the AccountRemote only to reach its context field. accountRemote must be non-null, and
     * it is dereferenced only when subscribe runs.
     */
    public RefreshRequest(AccountRemote accountRemote, String userId, String uuid, String refreshToken) {
        this.accountRemote = accountRemote;
        this.userId = userId;
        this.uuid = uuid;
        this.refreshToken = refreshToken;
    }

    @Override
    public final void subscribe(final SingleEmitter it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        // The three values are inserted between literal quotes exactly as stored.
        ApiRequestKt.executeRequest(
                Fuel.post("v1/accounts/tokens/refresh", null).body(
                        "\n                                {\n                                    \"userId\": \"" + userId + "\",\n                                    \"uuid\": \"" + uuid + "\",\n                                    \"refreshToken\": \"" + refreshToken + "\"\n                                }\n                                "
                ), accountRemote.context, new Function3() {
                    public final Object invoke(Object requestObj, Object responseObj, Object resultObj) {
                        Request request = (Request) requestObj;
                        Response response = (Response) responseObj;
                        Result result = (Result) resultObj;
                        Intrinsics.checkParameterIsNotNull(request, "request");
                        Intrinsics.checkParameterIsNotNull(response, "response");
                        Intrinsics.checkParameterIsNotNull(result, "result");
                        ApiRequestKt.logResponse(request, response);
                        // Only onSuccess is called; a rejected refresh is visible only in the
                        // ApiResponse.
                        ApiResponse apiResponse = ApiRequestKt.parseResponse(response, result);
                        it.onSuccess(apiResponse);
                        return Unit.INSTANCE;
                    }
                }
        );
    }

    /**
     * Fixed at construction, so each subscription repeats the same refresh.
     */
    final AccountRemote accountRemote;
    final String userId;
    final String uuid;
    final String refreshToken;
}
