/*
 * Wraps the class, post and comment endpoints as RxJava Singles over the Fuel HTTP client, in the
 * same pattern as the attendance calls. Each method defers its request until subscription and runs
 * it through ApiRequestKt.executeRequest with the stored Context. The reply is parsed into an
 * ApiResponse and delivered on the Android main thread. createPost goes much further: when called,
 * it replaces the shared FuelManager's base headers. On subscription it assembles a multipart
 * upload request by hand from the manager's settings, with files, per-part names and types, a
 * progress callback and a long timeout. After the upload's response it passes the same token to
 * ApiConfig's applyHeaders, then parses.
 */
package unnamed;

import com.github.kittinunf.fuel.Fuel;
import com.github.kittinunf.fuel.core.DataPart;
import com.github.kittinunf.fuel.core.Encoding;
import com.github.kittinunf.fuel.core.FuelManager;
import com.github.kittinunf.fuel.core.Method;
import com.github.kittinunf.fuel.core.Request;
import com.github.kittinunf.fuel.core.requests.DownloadTaskRequest;
import com.github.kittinunf.fuel.core.requests.TaskRequest;
import com.github.kittinunf.fuel.core.requests.UploadTaskRequest;
import com.github.kittinunf.fuel.core.Response;
import com.github.kittinunf.result.Result;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

/**
 * Holds only the Context; the HTTP client settings live in the process-wide FuelManager instance,
 * which createPost changes.
 */
public final class ClassesApi implements CollaborationApi {
	final Context context;

	public ClassesApi(Context context) {
		Intrinsics.checkParameterIsNotNull(context, "context");
		this.context = context;
	}

	@Override
	public final Single<ApiResponse> fetchClasses() {
		Single call = Single.create((SingleOnSubscribe)(new SingleOnSubscribe() {
			public final void subscribe(SingleEmitter it) {
				Intrinsics.checkParameterIsNotNull(it, "it");
				// A null parameter list makes this a plain GET with no query parameters.
				ApiRequestKt.executeRequest(Fuel.get("v1/classes", (List)null), context, (Function3)(new Function3() {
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
	public final Single<ApiResponse> fetchMembers(long sectionId) {
		Single call = Single.create((SingleOnSubscribe)(new SingleOnSubscribe() {
			public final void subscribe(SingleEmitter it) {
				Intrinsics.checkParameterIsNotNull(it, "it");
				// sectionId fills the class segment of the path, e.g. sectionId 9 requests
				// v1/classes/9/members.
				ApiRequestKt.executeRequest(Fuel.get("v1/classes/" + sectionId + "/members"), context, (Function3)(new Function3() {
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
	public final Single<ApiResponse> fetchPosts(long sectionId) {
		Single call = Single.create((SingleOnSubscribe)(new SingleOnSubscribe() {
			public final void subscribe(SingleEmitter it) {
				Intrinsics.checkParameterIsNotNull(it, "it");
				// Posts of the class whose id is sectionId, e.g. sectionId 9 requests
				// v1/classes/9/posts.
				ApiRequestKt.executeRequest(Fuel.get("v1/classes/" + sectionId + "/posts"), context, (Function3)(new Function3() {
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

	/**
	 * Uploads a post with its attachment files; creatingPostProgressUpdated is invoked with bytes
	 * sent, total bytes and the upload request each time Fuel reports progress.
	 */
	@Override
	public final Single<ApiResponse> createPost(long sectionId, String message, List<? extends File> attachments,
			Function3<? super Long, ? super Long, ? super Request, Unit> creatingPostProgressUpdated) {
		Intrinsics.checkParameterIsNotNull(message, "message");
		Intrinsics.checkParameterIsNotNull(attachments, "attachments");
		Intrinsics.checkParameterIsNotNull(creatingPostProgressUpdated, "creatingPostProgressUpdated");
		// The token comes from stored authentication information; with none stored, or a null
		// token, the empty string is used, so the header text below never contains null.
		AuthenticationInformation authInfo = SessionStorageKt.loadAuthenticationInformation(this.context);
		String token = authInfo != null ? authInfo.getToken() : null;
		if(token == null) {
			token = "";
		}

		// A final copy so the anonymous response callback can hand the same token to applyHeaders
		// after the upload.
		final String finalToken = token;
		ApiConfig.ApiSetup apiSetup = ApiConfig.apiSetup;
		Intrinsics.checkParameterIsNotNull(token, "token");
		FuelManager.Companion managerCompanion = FuelManager.Companion;
		// Runs when createPost is called, not on subscription, and replaces the base headers of
		// the shared FuelManager, so later requests built from its base headers carry this
		// Authorization, x-api-key and Cache-Control set too.
		managerCompanion.getInstance().setBaseHeaders(MapsKt.mapOf(TuplesKt.to("Authorization", "bearer " + token), TuplesKt.to("x-api-key", ApiConfig.getApiKey()), TuplesKt.to("Cache-Control", "no-cache")));

		Single call = Single.create((SingleOnSubscribe)(new SingleOnSubscribe() {
			public final void subscribe(SingleEmitter it) {
				Intrinsics.checkParameterIsNotNull(it, "it");
				// Form fields sent with the upload: the section id, the message text and isActive
				// set to true; they are appended after the manager's base params.
				List params = CollectionsKt.listOf(new Pair[]{TuplesKt.to("sectionId", Long.valueOf(sectionId)), TuplesKt.to("message", message), TuplesKt.to("isActive", Boolean.TRUE)});
				// Multipart upload request built from the shared client's defaults
				FuelManager manager = FuelManager.Companion.getInstance();
				// Request.Type.UPLOAD makes Fuel back this request with an upload task, which the
				// source and progress setup below require.
				Request request = new Encoding(Method.POST, "v1/posts/create", Request.Type.UPLOAD, manager.getBasePath(),
						params == null ? manager.getBaseParams() : CollectionsKt.plus((Collection)manager.getBaseParams(), (Iterable)params)).getRequest();
				// Copies the client, socket factory, hostname verifier and both executors from the
				// manager, and merges its base headers into the request's headers; a null base
				// header map merges nothing.
				request.setClient(manager.getClient());
				Map headers = request.getHeaders();
				Map<String, String> baseHeaders = manager.getBaseHeaders();
				headers.putAll(baseHeaders == null ? MapsKt.emptyMap() : baseHeaders);
				request.setSocketFactory(manager.getSocketFactory());
				request.setHostnameVerifier(manager.getHostnameVerifier());
				request.setExecutor(manager.createExecutor());
				request.setCallbackExecutor(manager.getCallbackExecutor());
				// Wrap the client's interceptors around the default transformers, last one innermost
				List requestInterceptors = manager.getRequestInterceptors();
				// Starts from an identity transformer, so with no interceptors registered the
				// request passes through unchanged.
				Function1 requestTransformer = (Function1)(r -> r);
				if(!requestInterceptors.isEmpty()) {
					ListIterator iterator = requestInterceptors.listIterator(requestInterceptors.size());
					while(iterator.hasPrevious()) {
						requestTransformer = (Function1)((Function1)iterator.previous()).invoke(requestTransformer);
					}
				}
				request.setRequestInterceptor(requestTransformer);
				List responseInterceptors = manager.getResponseInterceptors();
				// Same fold for responses, seeded with a transformer that returns the response
				// untouched.
				Function2 responseTransformer = (Function2)((req, res) -> res);
				if(!responseInterceptors.isEmpty()) {
					ListIterator iterator = responseInterceptors.listIterator(responseInterceptors.size());
					while(iterator.hasPrevious()) {
						responseTransformer = (Function2)((Function1)iterator.previous()).invoke(responseTransformer);
					}
				}
				request.setResponseInterceptor(responseTransformer);

				// Maps each attachment File to a DataPart under the form name attachments, keeping
				// list order; an empty attachment list yields no parts.
				Function2 dataParts = (Function2)(new Function2() {
					public Object invoke(Object requestObj, Object urlObj) {
						Request partsRequest = (Request)requestObj;
						URL url = (URL)urlObj;
						Intrinsics.checkParameterIsNotNull(partsRequest, "<anonymous parameter 0>");
						Intrinsics.checkParameterIsNotNull(url, "<anonymous parameter 1>");
						Collection parts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(attachments, 10));
						for(File file : attachments) {
							parts.add(new DataPart(file, "attachments"));
						}
						return (List)parts;
					}
				});
				TaskRequest sourceBody = request.getTaskRequest();
				// The source callback exists only on upload tasks, so a task of any other kind
				// stops here with IllegalStateException instead of sending no files.
				UploadTaskRequest uploadBody = sourceBody instanceof UploadTaskRequest ? (UploadTaskRequest)sourceBody : null;
				if(uploadBody == null) {
					throw new IllegalStateException("source is only used with RequestType.UPLOAD");
				}
				// Parts are built once and reused for names, media types and files, so index i
				// refers to the same attachment in all three lists; two files give two names, two
				// types and two file entries in the same order.
				Iterable parts = (Iterable)dataParts.invoke(request, request.getUrl());
				List<String> partNames = request.getNames();
				// Cleared before refilling so the list holds exactly one entry per part.
				partNames.clear();
				Collection names = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parts, 10));
				for(DataPart part : (Iterable<DataPart>)parts) {
					names.add(part.getName());
				}
				partNames.addAll(names);
				List<String> partTypes = request.getMediaTypes();
				partTypes.clear();
				Collection types = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parts, 10));
				for(DataPart part : (Iterable<DataPart>)parts) {
					types.add(part.getType());
				}
				partTypes.addAll(types);
				// Fuel calls this to get the files to stream; the list is rebuilt from the same
				// parts on each call.
				Function2 partsSource = (Function2)((sourceRequest, sourceUrl) -> {
					List files = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parts, 10));
					for(DataPart part : (Iterable<DataPart>)parts) {
						files.add(part.getFile());
					}
					return files;
				});
				uploadBody.setSourceCallback(partsSource);

				// Unboxes Fuel's sent and total byte counts and forwards them, together with this
				// request, to the caller's callback.
				Function2 progressHandler = (Function2)(new Function2() {
					public Object invoke(Object sentObj, Object totalObj) {
						long sent = ((Number)sentObj).longValue();
						long total = ((Number)totalObj).longValue();
						creatingPostProgressUpdated.invoke(sent, total, request);
						return Unit.INSTANCE;
					}
				});
				Intrinsics.checkParameterIsNotNull(progressHandler, "handler");
				TaskRequest requestBody = request.getTaskRequest();
				// Since the request was built as an upload, the upload branch is the expected one;
				// a task of neither kind fails with IllegalStateException.
				if(requestBody instanceof DownloadTaskRequest) {
					((DownloadTaskRequest)requestBody).setProgressCallback(progressHandler);
				} else {
					if(!(requestBody instanceof UploadTaskRequest)) {
						throw new IllegalStateException("progress is only used with RequestType.DOWNLOAD or RequestType.UPLOAD");
					}

					((UploadTaskRequest)requestBody).setProgressCallback(progressHandler);
				}

				// 600000 ms is ten minutes.
				request.setTimeoutInMillisecond(600000);
				ApiRequestKt.executeRequest(request, context, (Function3)(new Function3() {
					public Object invoke(Object requestObj, Object responseObj, Object resultObj) {
						Request callbackRequest = (Request)requestObj;
						Response response = (Response)responseObj;
						Result result = (Result)resultObj;
						Intrinsics.checkParameterIsNotNull(callbackRequest, "<anonymous parameter 0>");
						Intrinsics.checkParameterIsNotNull(response, "response");
						Intrinsics.checkParameterIsNotNull(result, "result");
						ApiConfig.ApiSetup apiSetup = ApiConfig.apiSetup;
						// Runs after each upload completes and before parsing, with the token
						// captured when createPost was called.
						apiSetup.applyHeaders(finalToken);
						ApiResponse apiResponse = ApiRequestKt.parseResponse(response, result);
						// The parsed ApiResponse is emitted as the Single's value and observed on
						// the Android main thread.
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
	public final Single<ApiResponse> deletePost(long postId) {
		Single call = Single.create((SingleOnSubscribe)(new SingleOnSubscribe() {
			public final void subscribe(SingleEmitter it) {
				Intrinsics.checkParameterIsNotNull(it, "it");
				// Uses Fuel.delete against a single post path.
				ApiRequestKt.executeRequest(Fuel.delete("v1/posts/" + postId), context, (Function3)(new Function3() {
					public Object invoke(Object requestObj, Object responseObj, Object resultObj) {
						Request request = (Request)requestObj;
						Response response = (Response)responseObj;
						Result result = (Result)resultObj;
						Intrinsics.checkParameterIsNotNull(request, "request");
						Intrinsics.checkParameterIsNotNull(response, "response");
						Intrinsics.checkParameterIsNotNull(result, "result");
						ApiRequestKt.logResponse(request, response);
						// The delete reply goes through the same parseResponse as the reads and is
						// emitted as is.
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
	public final Single<ApiResponse> fetchComments(long postId) {
		Single call = Single.create((SingleOnSubscribe)(new SingleOnSubscribe() {
			public final void subscribe(SingleEmitter it) {
				Intrinsics.checkParameterIsNotNull(it, "it");
				// Uses Fuel.get against the comments path of the post given by postId.
				ApiRequestKt.executeRequest(Fuel.get("v1/posts/" + postId + "/comments"), context, (Function3)(new Function3() {
					public Object invoke(Object requestObj, Object responseObj, Object resultObj) {
						Request request = (Request)requestObj;
						Response response = (Response)responseObj;
						Result result = (Result)resultObj;
						Intrinsics.checkParameterIsNotNull(request, "request");
						Intrinsics.checkParameterIsNotNull(response, "response");
						Intrinsics.checkParameterIsNotNull(result, "result");
						ApiRequestKt.logResponse(request, response);
						// Comments arrive as a parsed ApiResponse, delivered through the same
						// single success emission as the other calls.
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
