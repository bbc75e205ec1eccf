/*
 * Exchanges an authorization code for a token by POSTing six OAuth2 form fields to the ADFS token
 * endpoint, whose host comes from the application's configured ADFS base URL. Like the two login
 * helpers, it sends with responseString directly, not through executeRequest. It completes the
 * emitter only with the ApiResponse that parseResponse builds. It runs when the wrapping Single is
 * subscribed, once per subscription.
 */
package unnamed;

import whiz.dpu.uspark_pro_android.USparkProApplication;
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

final class TokenRequest<T> implements SingleOnSubscribe<T> {
    // OAuth2 token exchange against the ADFS server, sent as form parameters
    @Override
    public final void subscribe(final SingleEmitter it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        // The fixed scheme-and-host prefix is replaced by getAdfsBaseUrl, keeping the
        // adfs/oauth2/token path. Because the replaced prefix ends with a slash, the configured
        // base URL needs one too, or the path joins the host directly.
        Fuel.post("https://adfs.university.example/adfs/oauth2/token".replace("https://adfs.university.example/", USparkProApplication.getAdfsBaseUrl()), (List) CollectionsKt.listOf(
                        new Pair[]{
                                TuplesKt.to("client_id", clientId),
                                TuplesKt.to("scope", scope),
                                TuplesKt.to("grant_type", grantType),
                                TuplesKt.to("client_secret", clientSecret),
                                TuplesKt.to("redirect_uri", redirectUri),
                                TuplesKt.to("code", code)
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
                        // Only onSuccess completes the Single, so a rejected code or client secret
                        // reaches subscribers inside the ApiResponse.
                        ApiRequestKt.logResponse(request, response);
                        ApiResponse apiResponse = ApiRequestKt.parseResponse(response, result);
                        it.onSuccess(apiResponse);
                        return Unit.INSTANCE;
                    }
                }
        );
    }

    /**
     * The positional order must match the call in AccountRemote.requestToken: clientId, scope,
     * grantType, clientSecret, redirectUri, code.
     */
    TokenRequest(String clientId, String scope, String grantType, String clientSecret, String redirectUri, String code) {
        this.clientId = clientId;
        this.scope = scope;
        this.grantType = grantType;
        this.clientSecret = clientSecret;
        this.redirectUri = redirectUri;
        this.code = code;
    }

    /**
     * All six are sent as given, with no null or empty checks in this class;
     * AccountRemote.requestToken checks for null before constructing it.
     */
    final String clientId;
    final String scope;
    final String grantType;
    final String clientSecret;
    final String redirectUri;
    final String code;
}
