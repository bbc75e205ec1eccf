package unnamed;

import android.content.Context;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

/**
 * Upload and post endpoints per class. Most methods follow the same single-request pattern as the
 * attendants API.
 */
public final class ClassesApi implements FileUploadApi {
	final Context context;

	public ClassesApi(Context context) {
		bpb.b(context, "context");
		this.context = context;
	}

	@Override
	public final bje<ApiResponse> fetchUploads() {
		bje call = bje.a((bjh)(new bjh() {
			public final void a(bjf it) {
				bpb.b(it, "it");
				// The null parameter list means the request is built with no extra query
				// parameters.
				ApiRequestKt.executeRequest(adj.a("v1/classes", (List)null), context, (bot)(new bot() {
					public Object a(Object requestObj, Object responseObj, Object resultObj) {
						ady request = (ady)requestObj;
						aea response = (aea)responseObj;
						aes result = (aes)resultObj;
						bpb.b(request, "request");
						bpb.b(response, "response");
						bpb.b(result, "result");
						ApiRequestKt.logResponse(request, response);
						ApiResponse apiResponse = ApiRequestKt.parseResponse(response, result);
						it.a(apiResponse);
						return bmv.a;
					}
				}));
			}
		})).b(bld.a()).a(bjk.a());
		bpb.a(call, "Single.create<ApiRespons\u2026dSchedulers.mainThread())");
		return call;
	}

	@Override
	public final bje<ApiResponse> fetchUpload(long sectionId) {
		bje call = bje.a((bjh)(new bjh() {
			public final void a(bjf it) {
				bpb.b(it, "it");
				ApiRequestKt.executeRequest(adj.a("v1/classes/" + sectionId + "/members"), context, (bot)(new bot() {
					public Object a(Object requestObj, Object responseObj, Object resultObj) {
						ady request = (ady)requestObj;
						aea response = (aea)responseObj;
						aes result = (aes)resultObj;
						bpb.b(request, "request");
						bpb.b(response, "response");
						bpb.b(result, "result");
						ApiRequestKt.logResponse(request, response);
						ApiResponse apiResponse = ApiRequestKt.parseResponse(response, result);
						it.a(apiResponse);
						return bmv.a;
					}
				}));
			}
		})).b(bld.a()).a(bjk.a());
		bpb.a(call, "Single.create<ApiRespons\u2026dSchedulers.mainThread())");
		return call;
	}

	@Override
	public final bje<ApiResponse> fetchPosts(long sectionId) {
		bje call = bje.a((bjh)(new bjh() {
			public final void a(bjf it) {
				bpb.b(it, "it");
				ApiRequestKt.executeRequest(adj.a("v1/classes/" + sectionId + "/posts"), context, (bot)(new bot() {
					public Object a(Object requestObj, Object responseObj, Object resultObj) {
						ady request = (ady)requestObj;
						aea response = (aea)responseObj;
						aes result = (aes)resultObj;
						bpb.b(request, "request");
						bpb.b(response, "response");
						bpb.b(result, "result");
						ApiRequestKt.logResponse(request, response);
						ApiResponse apiResponse = ApiRequestKt.parseResponse(response, result);
						it.a(apiResponse);
						return bmv.a;
					}
				}));
			}
		})).b(bld.a()).a(bjk.a());
		bpb.a(call, "Single.create<ApiRespons\u2026dSchedulers.mainThread())");
		return call;
	}

	@Override
	public final bje<ApiResponse> uploadFiles(long sectionId, String message, List<? extends File> attachments,
			bot<? super Long, ? super Long, ? super ady, bmv> creatingPostProgressUpdated) {
		bpb.b(message, "message");
		bpb.b(attachments, "attachments");
		bpb.b(creatingPostProgressUpdated, "creatingPostProgressUpdated");
		AuthenticationInformation authInfo = SessionStorageKt.loadAuthenticationInformation(this.context);
		String token = authInfo != null ? authInfo.token : null;
		// A missing stored session still goes ahead, using an empty bearer token. The server
		// decides whether to reject it.
		if(token == null) {
			token = "";
		}

		final String finalToken = token;
		ApiConfig.ApiSetup apiSetup = ApiConfig.apiSetup;
		bpb.b(token, "token");
		adv.a managerCompanion = adv.i_2;
		// The default headers on the shared client are replaced, not merged. This affects every
		// request made through it afterwards, not just this upload.
		managerCompanion.a().d = bns.a(bmr.a("Authorization", "bearer " + token), bmr.a("x-api-key", ApiConfig.getApiKey()), bmr.a("Cache-Control", "no-cache"));

		bje call = bje.a((bjh)(new bjh() {
			public final void a(bjf it) {
				bpb.b(it, "it");
				List params = bnc.a(new bmo[]{bmr.a("sectionId", Long.valueOf(sectionId)), bmr.a("message", message), bmr.a("isActive", Boolean.TRUE)});
				// Multipart upload request built from the shared client's defaults
				adv manager = adv.i_2.a();
				// A null params list falls back to the client's base parameters. Otherwise the
				// upload fields are appended to them.
				ady request = new adq(adx.POST, "v1/posts/create", ady.b.UPLOAD, manager.c_2,
						params == null ? manager.e_3 : bnc.b((Collection)manager.e_3, (Iterable)params)).a();
				request.a(manager.a());
				Map headers = request.n;
				Map<String, String> baseHeaders = manager.d;
				// A null header map on the client is treated as empty, so putAll never receives
				// null.
				headers.putAll(baseHeaders == null ? bns.a() : baseHeaders);
				request.e = manager.b();
				request.f = manager.c();
				request.a(manager.d());
				request.a(manager.e());
				// Wrap the client's interceptors around the default transformers, last one innermost
				List requestInterceptors = manager.g;
				bor requestTransformer = adv$l.a;
				if(!requestInterceptors.isEmpty()) {
					ListIterator iterator = requestInterceptors.listIterator(requestInterceptors.size());
					while(iterator.hasPrevious()) {
						requestTransformer = (bor)((bor)iterator.previous()).invoke(requestTransformer);
					}
				}
				request.i = requestTransformer;
				List responseInterceptors = manager.h;
				bos responseTransformer = adv$m.a;
				if(!responseInterceptors.isEmpty()) {
					ListIterator iterator = responseInterceptors.listIterator(responseInterceptors.size());
					while(iterator.hasPrevious()) {
						responseTransformer = (bos)((bor)iterator.previous()).invoke(responseTransformer);
					}
				}
				request.j = responseTransformer;

				bos dataParts = (bos)(new bos() {
					public Object invoke(Object requestObj, Object urlObj) {
						ady partsRequest = (ady)requestObj;
						URL url = (URL)urlObj;
						bpb.b(partsRequest, "<anonymous parameter 0>");
						bpb.b(url, "<anonymous parameter 1>");
						// The list is presized to the attachment count, with one part per file,
						// all under the field name "attachments". An empty list sends no file
						// parts.
						Collection parts = new ArrayList<>(bnc.a(attachments));
						for(File file : attachments) {
							parts.add(new adm(file, "attachments"));
						}
						return (List)parts;
					}
				});
				aei sourceBody = request.b();
				aej uploadBody = sourceBody instanceof aej ? (aej)sourceBody : null;
				// The body must be an upload body, because the parts source is attached to it
				// below. Any other request type fails here, before anything is sent.
				if(uploadBody == null) {
					throw new IllegalStateException("source is only used with RequestType.UPLOAD");
				}
				Iterable parts = (Iterable)dataParts.invoke(request, request.l);
				// Part names and types are cleared before refilling, so they always match the
				// current parts in order.
				List<String> partNames = request.r;
				partNames.clear();
				Collection names = new ArrayList<>(bnc.a(parts));
				for(adm part : (Iterable<adm>)parts) {
					names.add(part.c);
				}
				partNames.addAll(names);
				List<String> partTypes = request.q;
				partTypes.clear();
				Collection types = new ArrayList<>(bnc.a(parts));
				for(adm part : (Iterable<adm>)parts) {
					types.add(part.b);
				}
				partTypes.addAll(types);
				bos partsSource = new ady$e(parts);
				uploadBody.b = partsSource;

				bos progressHandler = (bos)(new bos() {
					public Object invoke(Object sentObj, Object totalObj) {
						long sent = ((Number)sentObj).longValue();
						long total = ((Number)totalObj).longValue();
						// Each chunk reports bytes sent and the total, together with the request,
						// so callers can tell which upload the progress belongs to.
						creatingPostProgressUpdated.a(sent, total, request);
						return bmv.a;
					}
				});
				bpb.b(progressHandler, "handler");
				aei requestBody = request.b();
				// Progress can be attached to a download or an upload body. Any other body type
				// throws.
				if(requestBody instanceof aeh) {
					((aeh)requestBody).a = progressHandler;
				} else {
					if(!(requestBody instanceof aej)) {
						throw new IllegalStateException("progress is only used with RequestType.DOWNLOAD or RequestType.UPLOAD");
					}

					((aej)requestBody).a = progressHandler;
				}

				// The timeout is 600000 milliseconds, which is ten minutes, so large attachments
				// have room to finish.
				request.s = 600000;
				ApiRequestKt.executeRequest(request, context, (bot)(new bot() {
					public Object a(Object requestObj, Object responseObj, Object resultObj) {
						ady callbackRequest = (ady)requestObj;
						aea response = (aea)responseObj;
						aes result = (aes)resultObj;
						bpb.b(callbackRequest, "<anonymous parameter 0>");
						bpb.b(response, "response");
						bpb.b(result, "result");
						// Headers are re-applied with the same token once the request completes.
						// This covers success and failure alike, since both reach this callback.
						ApiConfig.ApiSetup apiSetup = ApiConfig.apiSetup;
						apiSetup.applyHeaders(finalToken);
						ApiResponse apiResponse = ApiRequestKt.parseResponse(response, result);
						it.a(apiResponse);
						return bmv.a;
					}
				}));
			}
		})).b(bld.a()).a(bjk.a());
		bpb.a(call, "Single.create<ApiRespons\u2026dSchedulers.mainThread())");
		return call;
	}

	@Override
	public final bje<ApiResponse> cancelUpload(long sectionId) {
		bje call = bje.a((bjh)(new bjh() {
			public final void a(bjf it) {
				bpb.b(it, "it");
				// Uses adj.c against a single post path, with sectionId used as the post id.
				ApiRequestKt.executeRequest(adj.c("v1/posts/" + sectionId), context, (bot)(new bot() {
					public Object a(Object requestObj, Object responseObj, Object resultObj) {
						ady request = (ady)requestObj;
						aea response = (aea)responseObj;
						aes result = (aes)resultObj;
						bpb.b(request, "request");
						bpb.b(response, "response");
						bpb.b(result, "result");
						ApiRequestKt.logResponse(request, response);
						ApiResponse apiResponse = ApiRequestKt.parseResponse(response, result);
						it.a(apiResponse);
						return bmv.a;
					}
				}));
			}
		})).b(bld.a()).a(bjk.a());
		bpb.a(call, "Single.create<ApiRespons\u2026dSchedulers.mainThread())");
		return call;
	}

	@Override
	public final bje<ApiResponse> deleteUpload(long sectionId) {
		bje call = bje.a((bjh)(new bjh() {
			public final void a(bjf it) {
				bpb.b(it, "it");
				// Uses adj.a against the comments path of the post given by sectionId.
				ApiRequestKt.executeRequest(adj.a("v1/posts/" + sectionId + "/comments"), context, (bot)(new bot() {
					public Object a(Object requestObj, Object responseObj, Object resultObj) {
						ady request = (ady)requestObj;
						aea response = (aea)responseObj;
						aes result = (aes)resultObj;
						bpb.b(request, "request");
						bpb.b(response, "response");
						bpb.b(result, "result");
						ApiRequestKt.logResponse(request, response);
						ApiResponse apiResponse = ApiRequestKt.parseResponse(response, result);
						it.a(apiResponse);
						return bmv.a;
					}
				}));
			}
		})).b(bld.a()).a(bjk.a());
		bpb.a(call, "Single.create<ApiRespons\u2026dSchedulers.mainThread())");
		return call;
	}
}
