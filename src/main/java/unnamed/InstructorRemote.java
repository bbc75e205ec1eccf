/*
 * Exposes four read-only instructor endpoints as lazy RxJava Singles: profile, current schedule,
 * advisees and academic statuses. Each method wraps an inline SingleOnSubscribe in Single.create,
 * so the GET goes through executeRequest with the stored Context only when the Single is
 * subscribed, once per subscription. The response callback logs the exchange, turns response and
 * result into an ApiResponse with parseResponse, and completes the Single with it. Three methods
 * start on the IO scheduler and deliver on the main thread; fetchAdvisees applies neither.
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

public final class InstructorRemote
        implements InstructorApi {

    public InstructorRemote(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
    }

    /**
     * Issues a GET on the instructors me path; nothing is taken from arguments, so every call
     * sends the same request.
     */
    @Override
    public final Single<ApiResponse> fetchProfile() {
        Single<ApiResponse> apiCall = Single.create(
                (SingleOnSubscribe) new SingleOnSubscribe() {
                    @Override
                    public final void subscribe(final SingleEmitter it) {
                        // it is the emitter for this one subscription; the callback closes over
                        // it, so each subscription gets its own completion.
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        // executeRequest receives the prepared request, the Context and the
                        // callback; nothing is sent until this subscribe body runs.
                        ApiRequestKt.executeRequest(Fuel.get("v1/instructors/me", null), InstructorRemote.this.context, new Function3() {
                            public final Object invoke(Object requestObj, Object responseObj, Object resultObj) {
                                Request request = (Request) requestObj;
                                Response response = (Response) responseObj;
                                Result result = (Result) resultObj;
                                Intrinsics.checkParameterIsNotNull(request, "request");
                                Intrinsics.checkParameterIsNotNull(response, "response");
                                Intrinsics.checkParameterIsNotNull(result, "result");
                                // No branch calls onError, so a failed call is reported only
                                // through the ApiResponse that parseResponse returns.
                                ApiRequestKt.logResponse(request, response);
                                ApiResponse apiResponse = ApiRequestKt.parseResponse(response, result);
                                it.onSuccess(apiResponse);
                                return Unit.INSTANCE;
                            }
                        });
                    }
                }
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // Throws only if Single.create returned null; it does not inspect the response.
        Intrinsics.checkExpressionValueIsNotNull(apiCall, "Single.create<ApiRespons\u2026dSchedulers.mainThread())");
        return apiCall;
    }

    /**
     * Same flow as fetchProfile against the schedules path; only the path differs.
     */
    @Override
    public final Single<ApiResponse> fetchCurrentSemester() {
        Single<ApiResponse> apiCall = Single.create(
                (SingleOnSubscribe) new SingleOnSubscribe() {
                    @Override
                    public final void subscribe(final SingleEmitter it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        ApiRequestKt.executeRequest(Fuel.get("v1/instructors/schedules", null), InstructorRemote.this.context, new Function3() {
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
                        });
                    }
                }
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(apiCall, "Single.create<ApiRespons\u2026dSchedulers.mainThread())");
        return apiCall;
    }

    /**
     * Without subscribeOn the request starts on whatever thread subscribes, and without observeOn
     * the result arrives on the thread that runs the callback. Callers that update views must add
     * observeOn for the main thread themselves.
     */
    @Override
    public final Single<ApiResponse> fetchAdvisees() {
        // No schedulers are applied here; the caller decides where it runs
        Single<ApiResponse> apiCall = Single.create(
                (SingleOnSubscribe) new SingleOnSubscribe() {
                    @Override
                    public final void subscribe(final SingleEmitter it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        ApiRequestKt.executeRequest(Fuel.get("v1/instructors/advisees", null), InstructorRemote.this.context, new Function3() {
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
                        });
                    }
                }
        );
        Intrinsics.checkExpressionValueIsNotNull(apiCall, "Single.create<ApiRespons\u2026              }\n        }");
        return apiCall;
    }

    /**
     * GET on the academic status path; like the profile and schedule calls, it starts on IO and
     * delivers on the main thread.
     */
    @Override
    public final Single<ApiResponse> fetchAcademicStatuses() {
        Single<ApiResponse> apiCall = Single.create(
                (SingleOnSubscribe) new SingleOnSubscribe() {
                    @Override
                    public final void subscribe(final SingleEmitter it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        // The null second argument means the GET carries no query parameters.
                        ApiRequestKt.executeRequest(Fuel.get("v1/instructors/academic_status", null), InstructorRemote.this.context, new Function3() {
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
                        });
                    }
                }
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(apiCall, "Single.create<ApiRespons\u2026dSchedulers.mainThread())");
        return apiCall;
    }

    /**
     * Passed to every executeRequest call in this class and held for the lifetime of this object.
     */
    final Context context;
}
