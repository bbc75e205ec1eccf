/*
 * Posts an ADFS login as a hand-built JSON body with username, uuid and operator, and completes
 * the emitter with the parsed ApiResponse. As a SingleOnSubscribe it does nothing until the Single
 * wrapping it is subscribed, and scheduling comes from that wrapper. It sends through
 * responseString directly, not executeRequest, so it needs no Context.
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
import org.json.JSONObject;

final class LoginAdfsRequest<T> implements SingleOnSubscribe<T> {
    @Override
    public final void subscribe(final SingleEmitter it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        // The payload is set with body(), so the null parameter list adds nothing and the JSON
        // text is the whole request body.
        Fuel.post("v1/accounts/login_adfs", null).body(
                        // The user-entered name is quoted and escaped so it cannot alter the JSON body
                        "\n                              {\n                                  \"username\": " + JSONObject.quote(username) + ",\n                                  \"uuid\": \"" + uuid + "\",\n                                  \"operator\": \"" + operator + "\"\n                              }\n                          "
                ).responseString(new Function3() {
                    public final Object invoke(Object requestObj, Object responseObj, Object resultObj) {
                        Request request = (Request) requestObj;
                        Response response = (Response) responseObj;
                        Result result = (Result) resultObj;
                        Intrinsics.checkParameterIsNotNull(request, "request");
                        Intrinsics.checkParameterIsNotNull(response, "response");
                        Intrinsics.checkParameterIsNotNull(result, "result");
                        // Only onSuccess is called, so the login outcome, good or bad, is carried
                        // inside the ApiResponse.
                        ApiRequestKt.logResponse(request, response);
                        ApiResponse apiResponse = ApiRequestKt.parseResponse(response, result);
                        it.onSuccess(apiResponse);
                        return Unit.INSTANCE;
                    }
                }
        );
    }

    /**
     * The order is username, uuid, operator, matching the call in AccountRemote.loginAdfs.
     */
    LoginAdfsRequest(String username, String uuid, String operator) {
        this.username = username;
        this.uuid = uuid;
        this.operator = operator;
    }

    /**
     * Captured at construction, so each subscription resends the same three values.
     */
    final String username;
    final String uuid;
    final String operator;
}
