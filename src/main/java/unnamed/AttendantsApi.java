/*
 * Wraps the class attendance endpoints as RxJava Singles over the Fuel HTTP client. Every method
 * follows one pattern. Single.create defers the work until subscription, and the subscribe body
 * builds a Fuel request from the ids, with a JSON body for the two writes. That request goes with
 * the stored Context to ApiRequestKt.executeRequest, whose callback logs the exchange, parses it
 * and emits the ApiResponse. Requests are started on the RxJava IO scheduler and results reach
 * observers on the Android main thread. The Context is the only state the methods share.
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
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import java.util.List;

/**
 * Each method returns a cold Single: nothing is sent when the method is called, and each
 * subscription runs its subscribe body again, sending a fresh request.
 */
public final class AttendantsApi implements AttendanceApi {
	/**
	 * Captured by every anonymous subscribe body and read when a Single is subscribed, not when it
	 * is created.
	 */
	final Context context;

	public AttendantsApi(Context context) {
		// Rejects a null Context at construction, before any request can be built from it.
		Intrinsics.checkParameterIsNotNull(context, "context");
		this.context = context;
	}

	@Override
	public final Single<ApiResponse> fetchAttendance(long classId) {
		// Example: classId 42 gives the relative path v1/classes/42/attendants; Fuel resolves it
		// against the shared client's base path.
		Single call = Single.create((SingleOnSubscribe)(new SingleOnSubscribe() {
			public final void subscribe(SingleEmitter it) {
				Intrinsics.checkParameterIsNotNull(it, "it");
				ApiRequestKt.executeRequest(Fuel.get("v1/classes/" + classId + "/attendants"), context, (Function3)(new Function3() {
					public Object invoke(Object requestObj, Object responseObj, Object resultObj) {
						Request request = (Request)requestObj;
						Response response = (Response)responseObj;
						Result result = (Result)resultObj;
						Intrinsics.checkParameterIsNotNull(request, "request");
						Intrinsics.checkParameterIsNotNull(response, "response");
						Intrinsics.checkParameterIsNotNull(result, "result");
						// Logging comes before parsing, so the raw exchange is recorded whatever
						// parseResponse makes of it.
						ApiRequestKt.logResponse(request, response);
						ApiResponse apiResponse = ApiRequestKt.parseResponse(response, result);
						// The parsed ApiResponse is the Single's single value; because of
						// observeOn below, subscribers receive it on the Android main thread.
						it.onSuccess(apiResponse);
						return Unit.INSTANCE;
					}
				}));
			}
		})).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
		// Fails if the scheduler chain returned null; the string is only the failure message.
		Intrinsics.checkExpressionValueIsNotNull(call, "Single.create<ApiRespons\u2026dSchedulers.mainThread())");
		return call;
	}

	@Override
	public final Single<ApiResponse> fetchCurrentMembers(long classId) {
		Single call = Single.create((SingleOnSubscribe)(new SingleOnSubscribe() {
			public final void subscribe(SingleEmitter it) {
				Intrinsics.checkParameterIsNotNull(it, "it");
				// Same flow as fetchAttendance, against v1/classes/{classId}/attendants/members
				// with no query parameters.
				ApiRequestKt.executeRequest(Fuel.get("v1/classes/" + classId + "/attendants/members"), context, (Function3)(new Function3() {
					public Object invoke(Object requestObj, Object responseObj, Object resultObj) {
						Request request = (Request)requestObj;
						Response response = (Response)responseObj;
						Result result = (Result)resultObj;
						Intrinsics.checkParameterIsNotNull(request, "request");
						Intrinsics.checkParameterIsNotNull(response, "response");
						Intrinsics.checkParameterIsNotNull(result, "result");
						ApiRequestKt.logResponse(request, response);
						ApiResponse apiResponse = ApiRequestKt.parseResponse(response, result);
						it.onSuccess(apiResponse);
						return Unit.INSTANCE;
					}
				}));
			}
		})).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
		Intrinsics.checkExpressionValueIsNotNull(call, "Single.create<ApiRespons\u2026dSchedulers.mainThread())");
		return call;
	}

	@Override
	public final Single<ApiResponse> fetchSessionMembers(long classId, long sessionId) {
		Single call = Single.create((SingleOnSubscribe)(new SingleOnSubscribe() {
			public final void subscribe(SingleEmitter it) {
				Intrinsics.checkParameterIsNotNull(it, "it");
				// sessionId travels as a Fuel parameter pair, not in the path; on a GET Fuel
				// appends it as a query string, so classId 7 and sessionId 3 request
				// v1/classes/7/attendants/members?sessionId=3.
				Request request = Fuel.get("v1/classes/" + classId + "/attendants/members", (List) CollectionsKt.listOf(TuplesKt.to("sessionId", Long.valueOf(sessionId))));
				ApiRequestKt.executeRequest(request, context, (Function3)(new Function3() {
					public Object invoke(Object requestObj, Object responseObj, Object resultObj) {
						Request request = (Request)requestObj;
						Response response = (Response)responseObj;
						Result result = (Result)resultObj;
						Intrinsics.checkParameterIsNotNull(request, "request");
						Intrinsics.checkParameterIsNotNull(response, "response");
						Intrinsics.checkParameterIsNotNull(result, "result");
						ApiRequestKt.logResponse(request, response);
						ApiResponse apiResponse = ApiRequestKt.parseResponse(response, result);
						it.onSuccess(apiResponse);
						return Unit.INSTANCE;
					}
				}));
			}
		})).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
		Intrinsics.checkExpressionValueIsNotNull(call, "Single.create<ApiRespons\u2026dSchedulers.mainThread())");
		return call;
	}

	@Override
	public final Single<ApiResponse> checkIn(long classId, List<Member> members) {
		Intrinsics.checkParameterIsNotNull(members, "members");
		// The members are serialized once, when checkIn is called, not on subscription, so every
		// subscription posts the same JSON even if the list is changed afterwards.
		String memberJson = JsonUtilsKt.toJson(members);
		Single call = Single.create((SingleOnSubscribe)(new SingleOnSubscribe() {
			public final void subscribe(SingleEmitter it) {
				Intrinsics.checkParameterIsNotNull(it, "it");
				// This uses Fuel.post rather than Fuel.get, with the members JSON attached as the body in
				// the next steps.
				Request request = Fuel.post("v1/classes/" + classId + "/attendants/check");
				String json = memberJson;
				// Guards that serialization produced a non-null string before it becomes the
				// request body.
				Intrinsics.checkExpressionValueIsNotNull(json, "memberJson");
				// body() returns the request that carries the JSON, and that returned request is
				// the one executed.
				Request requestWithBody = request.body(json);
				ApiRequestKt.executeRequest(requestWithBody, context, (Function3)(new Function3() {
					public Object invoke(Object requestObj, Object responseObj, Object resultObj) {
						Request request = (Request)requestObj;
						Response response = (Response)responseObj;
						Result result = (Result)resultObj;
						Intrinsics.checkParameterIsNotNull(request, "request");
						Intrinsics.checkParameterIsNotNull(response, "response");
						Intrinsics.checkParameterIsNotNull(result, "result");
						ApiRequestKt.logResponse(request, response);
						ApiResponse apiResponse = ApiRequestKt.parseResponse(response, result);
						it.onSuccess(apiResponse);
						return Unit.INSTANCE;
					}
				}));
			}
		})).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
		Intrinsics.checkExpressionValueIsNotNull(call, "Single.create<ApiRespons\u2026dSchedulers.mainThread())");
		return call;
	}

	@Override
	public final Single<ApiResponse> editCheckIn(long classId, long attendantId, List<Member> members) {
		Intrinsics.checkParameterIsNotNull(members, "members");
		// As in checkIn, the JSON is fixed at call time and reused by every subscription.
		String memberJson = JsonUtilsKt.toJson(members);
		Single call = Single.create((SingleOnSubscribe)(new SingleOnSubscribe() {
			public final void subscribe(SingleEmitter it) {
				Intrinsics.checkParameterIsNotNull(it, "it");
				// The attendance record is addressed in the path, e.g. classId 5 and attendantId
				// 12 post to v1/classes/5/attendants/12/edit.
				Request request = Fuel.post("v1/classes/" + classId + "/attendants/" + attendantId + "/edit");
				String json = memberJson;
				Intrinsics.checkExpressionValueIsNotNull(json, "memberJson");
				Request requestWithBody = request.body(json);
				ApiRequestKt.executeRequest(requestWithBody, context, (Function3)(new Function3() {
					public Object invoke(Object requestObj, Object responseObj, Object resultObj) {
						Request request = (Request)requestObj;
						Response response = (Response)responseObj;
						Result result = (Result)resultObj;
						Intrinsics.checkParameterIsNotNull(request, "request");
						Intrinsics.checkParameterIsNotNull(response, "response");
						Intrinsics.checkParameterIsNotNull(result, "result");
						ApiRequestKt.logResponse(request, response);
						ApiResponse apiResponse = ApiRequestKt.parseResponse(response, result);
						it.onSuccess(apiResponse);
						return Unit.INSTANCE;
					}
				}));
			}
		})).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
		Intrinsics.checkExpressionValueIsNotNull(call, "Single.create<ApiRespons\u2026dSchedulers.mainThread())");
		return call;
	}

	@Override
	public final Single<ApiResponse> fetchMemberTotals(long classId) {
		Single call = Single.create((SingleOnSubscribe)(new SingleOnSubscribe() {
			public final void subscribe(SingleEmitter it) {
				Intrinsics.checkParameterIsNotNull(it, "it");
				// Totals come from v1/classes/{classId}/attendants/members/info; logging, parsing
				// and delivery match the other methods.
				ApiRequestKt.executeRequest(Fuel.get("v1/classes/" + classId + "/attendants/members/info"), context, (Function3)(new Function3() {
					public Object invoke(Object requestObj, Object responseObj, Object resultObj) {
						Request request = (Request)requestObj;
						Response response = (Response)responseObj;
						Result result = (Result)resultObj;
						Intrinsics.checkParameterIsNotNull(request, "request");
						Intrinsics.checkParameterIsNotNull(response, "response");
						Intrinsics.checkParameterIsNotNull(result, "result");
						ApiRequestKt.logResponse(request, response);
						ApiResponse apiResponse = ApiRequestKt.parseResponse(response, result);
						it.onSuccess(apiResponse);
						return Unit.INSTANCE;
					}
				}));
			}
		})).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
		Intrinsics.checkExpressionValueIsNotNull(call, "Single.create<ApiRespons\u2026dSchedulers.mainThread())");
		return call;
	}
}
