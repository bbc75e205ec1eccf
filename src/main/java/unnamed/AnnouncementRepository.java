/*
 * Turns the two announcement GET endpoints into cold RxJava Singles. On subscription,
 * executeRequest sends the call with the stored Context, and the callback logs the exchange,
 * parses it into an ApiResponse and emits that as the success value. Both methods run the request
 * on the io scheduler and deliver the result on the Android main thread, and each new subscription
 * sends another request.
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
 * Wraps the announcement endpoints in RxJava Singles for AnnouncementApi callers.
 */
public final class AnnouncementRepository implements AnnouncementApi {
    /**
     * Read through AnnouncementRepository.this inside each subscribe body and passed to
     * executeRequest on every request.
     */
    final Context context;

    public AnnouncementRepository(Context context) {
        // Throws at once on a null Context instead of failing later at the first subscription.
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
    }

    @Override
    public final Single<ApiResponse> fetchChannels() {
        // The request goes to v1/announcements/today with a null parameter list, so no query
        // string is added and no channel is selected by this method itself.
        Single call = Single.create((SingleOnSubscribe) new SingleOnSubscribe() {
            @Override
            public final void subscribe(SingleEmitter it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                ApiRequestKt.executeRequest(Fuel.get("v1/announcements/today", null), AnnouncementRepository.this.context, (requestArg, responseArg, resultArg) -> {
                    Request request = (Request) requestArg;
                    Response response = (Response) responseArg;
                    Result result = (Result) resultArg;
                    Intrinsics.checkParameterIsNotNull(request, "request");
                    Intrinsics.checkParameterIsNotNull(response, "response");
                    Intrinsics.checkParameterIsNotNull(result, "result");
                    // The exchange is logged before it is parsed, so it is recorded even if
                    // parsing throws.
                    ApiRequestKt.logResponse(request, response);
                    ApiResponse apiResponse = ApiRequestKt.parseResponse(response, result);
                    // This callback never calls onError; every ApiResponse from parseResponse
                    // reaches subscribers as a success.
                    it.onSuccess(apiResponse);
                    return Unit.INSTANCE;
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(call, "Single.create<ApiRespons\u2026dSchedulers.mainThread())");
        return call;
    }

    @Override
    public final Single<ApiResponse> fetchAnnouncement(long announcementId) {
        // Fetches one announcement by id, which is used only as
        // the last path segment.
        Single call = Single.create((SingleOnSubscribe) new SingleOnSubscribe() {
            @Override
            public final void subscribe(SingleEmitter it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                // For id 7 the path is v1/announcements/7. There is no range check, so a negative
                // id is sent as written, for example v1/announcements/-3.
                ApiRequestKt.executeRequest(Fuel.get("v1/announcements/" + announcementId), AnnouncementRepository.this.context, (requestArg, responseArg, resultArg) -> {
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


}
