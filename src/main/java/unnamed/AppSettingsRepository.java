/*
 * Wraps the minimum-version, terms and terms-acceptance endpoints as cold RxJava Singles that
 * share one flow. On subscription, executeRequest sends a GET with the stored Context, and the
 * callback logs the exchange, parses it into an ApiResponse and emits that as the success value.
 * All three methods subscribe on the io scheduler and deliver on the Android main thread.
 * fetchMinimumVersion differs in first calling the static ApiConfig.ApiSetup.applyHeaders with an
 * empty string, outside the Single.
 */
package unnamed;

import io.reactivex.Single;

import com.github.kittinunf.fuel.Fuel;
import com.github.kittinunf.fuel.core.Request;
import com.github.kittinunf.fuel.core.Response;
import com.github.kittinunf.result.Result;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

/**
 * Wraps the app-settings and account-terms endpoints in RxJava Singles for AppSettingsApi callers.
 */
public final class AppSettingsRepository implements AppSettingsApi {
    /**
     * Read inside each subscribe body through AppSettingsRepository.this and passed to every
     * executeRequest call.
     */
    final Context context;

    public AppSettingsRepository(Context context) {
        // Throws at once on a null Context, so misuse fails at construction.
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
    }

    @Override
    public final Single<ApiResponse> fetchMinimumVersion() {
        ApiConfig.ApiSetup apiSetup = ApiConfig.apiSetup;
        // applyHeaders is called with an empty string synchronously, when fetchMinimumVersion is called,
        // before anything subscribes. It runs even if the returned Single is never subscribed.
        ApiConfig.ApiSetup.applyHeaders("");
        // Because applyHeaders sits outside Single.create, resubscribing to the same Single sends
        // the request again without calling applyHeaders again.
        Single call = Single.create((SingleOnSubscribe) new SingleOnSubscribe() {
            @Override
            public final void subscribe(SingleEmitter it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                // The null parameter list means no query string is added to the minimum-version
                // path.
                ApiRequestKt.executeRequest(Fuel.get("v1/instructors/appsettings/minimum_version", null), AppSettingsRepository.this.context, (requestArg, responseArg, resultArg) -> {
                    Request request = (Request) requestArg;
                    Response response = (Response) responseArg;
                    Result result = (Result) resultArg;
                    Intrinsics.checkParameterIsNotNull(request, "request");
                    Intrinsics.checkParameterIsNotNull(response, "response");
                    Intrinsics.checkParameterIsNotNull(result, "result");
                    ApiRequestKt.logResponse(request, response);
                    // Logging above runs before this parse, so the exchange is recorded even if
                    // parsing throws.
                    ApiResponse apiResponse = ApiRequestKt.parseResponse(response, result);
                    // Only onSuccess is called, so subscribers receive every parsed response as a
                    // success value and never through onError.
                    it.onSuccess(apiResponse);
                    return Unit.INSTANCE;
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(call, "Single.create<ApiRespons\u2026dSchedulers.mainThread())");
        return call;
    }

    @Override
    public final Single<ApiResponse> fetchTerms() {
        // Asks for the terms from app settings. There is no header setup here, unlike
        // fetchMinimumVersion, so whatever headers are already configured are sent.
        Single call = Single.create((SingleOnSubscribe) new SingleOnSubscribe() {
            @Override
            public final void subscribe(SingleEmitter it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                // This path lacks the instructors segment used by the minimum-version request, and
                // it is sent with a null parameter list.
                ApiRequestKt.executeRequest(Fuel.get("v1/appsettings/terms", null), AppSettingsRepository.this.context, (requestArg, responseArg, resultArg) -> {
                    Request request = (Request) requestArg;
                    Response response = (Response) responseArg;
                    Result result = (Result) resultArg;
                    Intrinsics.checkParameterIsNotNull(request, "request");
                    Intrinsics.checkParameterIsNotNull(response, "response");
                    Intrinsics.checkParameterIsNotNull(result, "result");
                    ApiRequestKt.logResponse(request, response);
                    ApiResponse apiResponse = ApiRequestKt.parseResponse(response, result);
                    // As in the other methods, the parsed ApiResponse is always emitted as a
                    // success.
                    it.onSuccess(apiResponse);
                    return Unit.INSTANCE;
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(call, "Single.create<ApiRespons\u2026dSchedulers.mainThread())");
        return call;
    }

    @Override
    public final Single<ApiResponse> acceptTerms() {
        // This is a GET to the account terms-acceptance path, which records that the user
        // accepted the terms.
        Single call = Single.create((SingleOnSubscribe) new SingleOnSubscribe() {
            @Override
            public final void subscribe(SingleEmitter it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                // Each subscription sends another GET to this path, so retrying means subscribing
                // again. Building the Single alone sends nothing.
                ApiRequestKt.executeRequest(Fuel.get("v1/accounts/accept_terms", null), AppSettingsRepository.this.context, (requestArg, responseArg, resultArg) -> {
                    Request request = (Request) requestArg;
                    Response response = (Response) responseArg;
                    Result result = (Result) resultArg;
                    Intrinsics.checkParameterIsNotNull(request, "request");
                    Intrinsics.checkParameterIsNotNull(response, "response");
                    Intrinsics.checkParameterIsNotNull(result, "result");
                    ApiRequestKt.logResponse(request, response);
                    ApiResponse apiResponse = ApiRequestKt.parseResponse(response, result);
                    // Subscribers get the parsed ApiResponse as a success and must inspect it to
                    // learn how the acceptance request turned out.
                    it.onSuccess(apiResponse);
                    return Unit.INSTANCE;
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(call, "Single.create<ApiRespons\u2026dSchedulers.mainThread())");
        return call;
    }


}
