/*
 * Exposes two academic-calendar GET endpoints as cold RxJava Singles. On subscription,
 * executeRequest sends the request with the stored Context. The callback logs the request and
 * response, parses them into an ApiResponse and emits that as the success value. Both methods run
 * the request on the io scheduler, deliver on the Android main thread, and send a new request for
 * every subscription.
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
 * Its only state is the Context, so concurrent calls share nothing else.
 */
public final class CalendarRepository implements AcademicCalendarApi {
    /**
     * Read through CalendarRepository.this when a Single is subscribed, not when it is built.
     */
    final Context context;

    public CalendarRepository(Context context) {
        // Throws at once on a null Context instead of failing later on subscription.
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
    }

    @Override
    public final Single<ApiResponse> fetchCalendars() {
        // Nothing is sent until subscription; subscribeOn(io) moves the request off the caller's
        // thread and observeOn(mainThread) brings the result back to the Android main thread.
        Single call = Single.create((SingleOnSubscribe) new SingleOnSubscribe() {
            @Override
            public final void subscribe(SingleEmitter it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                // The null second argument is an empty parameter list, so the whole calendar path
                // is requested without a query string.
                ApiRequestKt.executeRequest(Fuel.get("v1/instructors/calendars", null), CalendarRepository.this.context, (requestArg, responseArg, resultArg) -> {
                    Request request = (Request) requestArg;
                    Response response = (Response) responseArg;
                    Result result = (Result) resultArg;
                    Intrinsics.checkParameterIsNotNull(request, "request");
                    Intrinsics.checkParameterIsNotNull(response, "response");
                    Intrinsics.checkParameterIsNotNull(result, "result");
                    // Logging happens before parsing, so the exchange is recorded even if
                    // parseResponse throws.
                    ApiRequestKt.logResponse(request, response);
                    ApiResponse apiResponse = ApiRequestKt.parseResponse(response, result);
                    // This callback never calls onError; the parsed ApiResponse is the success
                    // value whatever it holds.
                    it.onSuccess(apiResponse);
                    return Unit.INSTANCE;
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(call, "Single.create<ApiRespons\u2026dSchedulers.mainThread())");
        return call;
    }

    @Override
    public final Single<ApiResponse> fetchTodayCalendars() {
        // Same pattern as fetchCalendars, but against the calendar endpoint for the current day.
        Single call = Single.create((SingleOnSubscribe) new SingleOnSubscribe() {
            @Override
            public final void subscribe(SingleEmitter it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                // Callback flow matches fetchCalendars: log, parse, then emit exactly one result.
                ApiRequestKt.executeRequest(Fuel.get("v1/instructors/calendars/today", null), CalendarRepository.this.context, (requestArg, responseArg, resultArg) -> {
                    Request request = (Request) requestArg;
                    Response response = (Response) responseArg;
                    Result result = (Result) resultArg;
                    // A null request, response or result makes the callback throw before anything
                    // is logged or emitted.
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


}
