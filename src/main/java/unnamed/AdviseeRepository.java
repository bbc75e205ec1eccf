/*
 * Exposes the instructor's advisee endpoints as RxJava Singles, one method per HTTP call, all
 * following the same build, log, parse and emit sequence. Each method wraps its work in
 * Single.create, so nothing is sent until something subscribes, and every new subscription sends a
 * fresh request through ApiRequestKt.executeRequest with the stored Context. The callback logs the
 * request and response, turns them into an ApiResponse with parseResponse, and hands that to the
 * emitter. Most methods run the request on the io scheduler and deliver on the Android main
 * thread. fetchAdvisees and postAdviseeNote chain no scheduler, so they run on whichever thread
 * subscribes.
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

import org.json.JSONObject;

/**
 * The only state is the Context, so the Singles these methods return share nothing with one
 * another except that reference.
 */
public final class AdviseeRepository implements AdviseeApi {
    /**
     * Package-private so the anonymous SingleOnSubscribe classes can reach it through
     * AdviseeRepository.this. It is read when a Single is subscribed, not when it is built, and
     * passed to every executeRequest call.
     */
    final Context context;

    public AdviseeRepository(Context context) {
        // Throws at once on a null Context, so the failure shows up at construction rather than at
        // the first subscription.
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
    }

    @Override
    public final Single<ApiResponse> fetchAdvisees() {
        // Single.create builds a cold Single whose subscribe body runs once per subscriber, so
        // subscribing twice sends two GET requests. No subscribeOn or observeOn is chained here,
        // so the body runs on the subscriber's thread and the result arrives on whatever thread
        // invokes the request callback.
        Single call = Single.create((SingleOnSubscribe) new SingleOnSubscribe() {
            @Override
            public final void subscribe(SingleEmitter it) {
                // The emitter is the only path from the request callback back to the subscriber,
                // so a null one is rejected before any request goes out.
                Intrinsics.checkParameterIsNotNull(it, "it");
                // The null second argument to Fuel.get is an empty parameter list, so no query
                // string is added to this path.
                ApiRequestKt.executeRequest(Fuel.get("v1/instructors/advisees/menus", null), AdviseeRepository.this.context, (requestArg, responseArg, resultArg) -> {
                    // The callback arguments arrive untyped and are cast to Fuel's Request and
                    // Response and the Result type; any other type would throw ClassCastException
                    // here.
                    Request request = (Request) requestArg;
                    Response response = (Response) responseArg;
                    Result result = (Result) resultArg;
                    // All three values must be non-null, or the callback throws before anything is
                    // logged or emitted.
                    Intrinsics.checkParameterIsNotNull(request, "request");
                    Intrinsics.checkParameterIsNotNull(response, "response");
                    Intrinsics.checkParameterIsNotNull(result, "result");
                    // Logging comes before parsing, so the exchange is recorded even if
                    // parseResponse then throws.
                    ApiRequestKt.logResponse(request, response);
                    ApiResponse apiResponse = ApiRequestKt.parseResponse(response, result);
                    // This callback never calls onError; whatever ApiResponse parseResponse builds
                    // is passed to subscribers as the success value.
                    it.onSuccess(apiResponse);
                    // Returning Unit.INSTANCE satisfies the Kotlin function type expected for the
                    // callback.
                    return Unit.INSTANCE;
                });
            }
        });
        // Throws if Single.create returned null; the string is only the message used on that
        // failure.
        Intrinsics.checkExpressionValueIsNotNull(call, "Single.create<ApiRespons\u2026              }\n        }");
        return call;
    }

    @Override
    public final Single<ApiResponse> fetchAdvisee(long adviseeId) {
        // subscribeOn(io) runs the subscribe body, and so the call to executeRequest, on an IO
        // thread. observeOn(mainThread) then moves the emitted ApiResponse to the Android main
        // thread, where subscribers can update views.
        Single call = Single.create((SingleOnSubscribe) new SingleOnSubscribe() {
            @Override
            public final void subscribe(SingleEmitter it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                // The id is appended as a decimal number with no range check, so 1234 requests
                // v1/instructors/advisees/1234/status and -5 requests
                // v1/instructors/advisees/-5/status.
                ApiRequestKt.executeRequest(Fuel.get("v1/instructors/advisees/" + adviseeId + "/status"), AdviseeRepository.this.context, (requestArg, responseArg, resultArg) -> {
                    Request request = (Request) requestArg;
                    Response response = (Response) responseArg;
                    Result result = (Result) resultArg;
                    Intrinsics.checkParameterIsNotNull(request, "request");
                    Intrinsics.checkParameterIsNotNull(response, "response");
                    Intrinsics.checkParameterIsNotNull(result, "result");
                    ApiRequestKt.logResponse(request, response);
                    ApiResponse apiResponse = ApiRequestKt.parseResponse(response, result);
                    it.onSuccess(apiResponse);
                    return Unit.INSTANCE;
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(call, "Single.create<ApiRespons\u2026dSchedulers.mainThread())");
        return call;
    }

    @Override
    public final Single<ApiResponse> fetchAdviseeSchedule(long adviseeId) {
        // Requests the advisee's schedule of the current semester.
        // Callers get whatever that path returns.
        Single call = Single.create((SingleOnSubscribe) new SingleOnSubscribe() {
            @Override
            public final void subscribe(SingleEmitter it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                // For id 1234 the path is v1/instructors/advisees/1234/schedules/current_semester;
                // this method adds no semester parameter of its own.
                ApiRequestKt.executeRequest(Fuel.get("v1/instructors/advisees/" + adviseeId + "/schedules/current_semester"), AdviseeRepository.this.context,
                        (requestArg, responseArg, resultArg) -> {
                    Request request = (Request) requestArg;
                    Response response = (Response) responseArg;
                    Result result = (Result) resultArg;
                    Intrinsics.checkParameterIsNotNull(request, "request");
                    Intrinsics.checkParameterIsNotNull(response, "response");
                    Intrinsics.checkParameterIsNotNull(result, "result");
                    ApiRequestKt.logResponse(request, response);
                    ApiResponse apiResponse = ApiRequestKt.parseResponse(response, result);
                    it.onSuccess(apiResponse);
                    return Unit.INSTANCE;
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(call, "Single.create<ApiRespons\u2026dSchedulers.mainThread())");
        return call;
    }

    @Override
    public final Single<ApiResponse> updateAdvisee(long adviseeId, AdvisingStatus advisingStatus) {
        // Checks advisingStatus before any Single is built, so a null fails when updateAdvisee is
        // called rather than on subscription.
        Intrinsics.checkParameterIsNotNull(advisingStatus, "advisingStatus");
        // Unlike the other methods here, this sends a POST with a body, again to a path built from
        // the id, such as v1/instructors/advisees/1234/status/edit.
        Single call = Single.create((SingleOnSubscribe) new SingleOnSubscribe() {
            @Override
            public final void subscribe(SingleEmitter it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                // The body is built by concatenation: each status value goes in as its Java string
                // form without quotes, so the values true, false, true give "isAdvised": true,
                // "isRegistrationAllowed": false, "isPaymentAllowed": true. The surrounding
                // newlines and spaces are JSON whitespace and do not change the parsed object. The
                // fields are read at subscribe time, so any change to advisingStatus made before
                // subscribing is what gets sent.
                ApiRequestKt.executeRequest(Fuel.post("v1/instructors/advisees/" + adviseeId + "/status/edit").body(
                        "\n                    {\n                        \"isAdvised\": " + advisingStatus.isAdvised
                        + ",\n                        \"isRegistrationAllowed\": " + advisingStatus.isRegistrationAllowed
                        + ",\n                        \"isPaymentAllowed\": " + advisingStatus.isPaymentAllowed
                        + "\n                    }\n                "), AdviseeRepository.this.context, (requestArg, responseArg, resultArg) -> {
                    Request request = (Request) requestArg;
                    Response response = (Response) responseArg;
                    Result result = (Result) resultArg;
                    Intrinsics.checkParameterIsNotNull(request, "request");
                    Intrinsics.checkParameterIsNotNull(response, "response");
                    Intrinsics.checkParameterIsNotNull(result, "result");
                    ApiRequestKt.logResponse(request, response);
                    ApiResponse apiResponse = ApiRequestKt.parseResponse(response, result);
                    it.onSuccess(apiResponse);
                    return Unit.INSTANCE;
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(call, "Single.create<ApiRespons\u2026dSchedulers.mainThread())");
        return call;
    }

    @Override
    public final Single<ApiResponse> fetchAdviseeExaminations(long adviseeId) {
        // Requests the current examination of each enrolled course.
        Single call = Single.create((SingleOnSubscribe) new SingleOnSubscribe() {
            @Override
            public final void subscribe(SingleEmitter it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                // For id 1234 the path is v1/instructors/advisees/1234/current_examination; the id
                // is the only input.
                ApiRequestKt.executeRequest(Fuel.get("v1/instructors/advisees/" + adviseeId + "/current_examination"), AdviseeRepository.this.context, (requestArg, responseArg, resultArg) -> {
                    Request request = (Request) requestArg;
                    Response response = (Response) responseArg;
                    Result result = (Result) resultArg;
                    Intrinsics.checkParameterIsNotNull(request, "request");
                    Intrinsics.checkParameterIsNotNull(response, "response");
                    Intrinsics.checkParameterIsNotNull(result, "result");
                    ApiRequestKt.logResponse(request, response);
                    ApiResponse apiResponse = ApiRequestKt.parseResponse(response, result);
                    it.onSuccess(apiResponse);
                    return Unit.INSTANCE;
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(call, "Single.create<ApiRespons\u2026dSchedulers.mainThread())");
        return call;
    }

    @Override
    public final Single<ApiResponse> fetchAdviseeGrades(long adviseeId) {
        // Requests the advisee's grades grouped by semester.
        Single call = Single.create((SingleOnSubscribe) new SingleOnSubscribe() {
            @Override
            public final void subscribe(SingleEmitter it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                // For id 1234 the path is v1/instructors/advisees/1234/grade_by_semester. Any
                // grouping by semester comes from the endpoint, since the callback only parses and
                // emits what arrives.
                ApiRequestKt.executeRequest(Fuel.get("v1/instructors/advisees/" + adviseeId + "/grade_by_semester"), AdviseeRepository.this.context, (requestArg, responseArg, resultArg) -> {
                    Request request = (Request) requestArg;
                    Response response = (Response) responseArg;
                    Result result = (Result) resultArg;
                    Intrinsics.checkParameterIsNotNull(request, "request");
                    Intrinsics.checkParameterIsNotNull(response, "response");
                    Intrinsics.checkParameterIsNotNull(result, "result");
                    ApiRequestKt.logResponse(request, response);
                    ApiResponse apiResponse = ApiRequestKt.parseResponse(response, result);
                    it.onSuccess(apiResponse);
                    return Unit.INSTANCE;
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(call, "Single.create<ApiRespons\u2026dSchedulers.mainThread())");
        return call;
    }

    @Override
    public final Single<ApiResponse> fetchAdviseeAdvisingLogs(long adviseeId) {
        // Fetches the advising log that postAdviseeNote writes to, at a path such as
        // v1/instructors/advisees/1234/log.
        Single call = Single.create((SingleOnSubscribe) new SingleOnSubscribe() {
            @Override
            public final void subscribe(SingleEmitter it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                ApiRequestKt.executeRequest(Fuel.get("v1/instructors/advisees/" + adviseeId + "/log"), AdviseeRepository.this.context, (requestArg, responseArg, resultArg) -> {
                    Request request = (Request) requestArg;
                    Response response = (Response) responseArg;
                    Result result = (Result) resultArg;
                    Intrinsics.checkParameterIsNotNull(request, "request");
                    Intrinsics.checkParameterIsNotNull(response, "response");
                    Intrinsics.checkParameterIsNotNull(result, "result");
                    ApiRequestKt.logResponse(request, response);
                    ApiResponse apiResponse = ApiRequestKt.parseResponse(response, result);
                    it.onSuccess(apiResponse);
                    return Unit.INSTANCE;
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(call, "Single.create<ApiRespons\u2026dSchedulers.mainThread())");
        return call;
    }

    @Override
    public final Single<ApiResponse> postAdviseeNote(long adviseeId, String message) {
        // The message is checked when postAdviseeNote is called, before the Single exists.
        Intrinsics.checkParameterIsNotNull(message, "message");
        // The path is fixed and the advisee goes into the body as studentId, a bare JSON number.
        // For id 42 and the message She said "ok", the body holds "studentId": 42 and "message":
        // "She said \"ok\"". As in fetchAdvisees, no scheduler is chained, so the POST starts on
        // the subscribing thread.
        Single call = Single.create((SingleOnSubscribe) new SingleOnSubscribe() {
            @Override
            public final void subscribe(SingleEmitter it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                // the message is quoted and escaped so that it stays a valid JSON string
                ApiRequestKt.executeRequest(Fuel.post("v1/instructors/advisees/log/create", null).body(
                        "\n                    {\n                        \"studentId\": " + adviseeId
                        + ",\n                        \"message\": " + JSONObject.quote(message)
                        + "\n                    }\n                "), AdviseeRepository.this.context, (requestArg, responseArg, resultArg) -> {
                    Request request = (Request) requestArg;
                    Response response = (Response) responseArg;
                    Result result = (Result) resultArg;
                    Intrinsics.checkParameterIsNotNull(request, "request");
                    Intrinsics.checkParameterIsNotNull(response, "response");
                    Intrinsics.checkParameterIsNotNull(result, "result");
                    ApiRequestKt.logResponse(request, response);
                    ApiResponse apiResponse = ApiRequestKt.parseResponse(response, result);
                    it.onSuccess(apiResponse);
                    return Unit.INSTANCE;
                });
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(call, "Single.create<ApiRespons\u2026              }\n        }");
        return call;
    }
}
