package unnamed;

import android.content.Context;

import java.util.List;

/**
 * Each call wraps one HTTP request in a single-result stream. The request runs on a background
 * scheduler, and the result is delivered on the main thread.
 */
public final class AttendantsApi implements ClassPostApi {
	final Context context;

	public AttendantsApi(Context context) {
		bpb.b(context, "context");
		this.context = context;
	}

	@Override
	public final bje<ApiResponse> fetchClassPosts(long classId) {
		// Nothing is sent until the returned value is subscribed. Every new subscription issues a
		// new request.
		bje call = bje.a((bjh)(new bjh() {
			public final void a(bjf it) {
				bpb.b(it, "it");
				// The request path is built from classId as given. No range check is made, so zero
				// or negative ids reach the server unchanged.
				ApiRequestKt.executeRequest(adj.a("v1/classes/" + classId + "/attendants"), context, (bot)(new bot() {
					public Object a(Object requestObj, Object responseObj, Object resultObj) {
						ady request = (ady)requestObj;
						aea response = (aea)responseObj;
						aes result = (aes)resultObj;
						bpb.b(request, "request");
						bpb.b(response, "response");
						bpb.b(result, "result");
						ApiRequestKt.logResponse(request, response);
						ApiResponse apiResponse = ApiRequestKt.parseResponse(response, result);
						// Failed responses are passed downstream as a parsed result too. They are
						// never raised as stream errors here.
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
	public final bje<ApiResponse> deleteClassPost(long classId) {
		bje call = bje.a((bjh)(new bjh() {
			public final void a(bjf it) {
				bpb.b(it, "it");
				ApiRequestKt.executeRequest(adj.a("v1/classes/" + classId + "/attendants/members"), context, (bot)(new bot() {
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
	public final bje<ApiResponse> fetchClassPost(long classId, long sessionId) {
		bje call = bje.a((bjh)(new bjh() {
			public final void a(bjf it) {
				bpb.b(it, "it");
				// The session id goes in as a single request parameter, paired under the key
				// "sessionId".
				ady request = adj.a("v1/classes/" + classId + "/attendants/members", bnc.a(bmr.a("sessionId", Long.valueOf(sessionId))));
				ApiRequestKt.executeRequest(request, context, (bot)(new bot() {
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
	public final bje<ApiResponse> updateClassPosts(long classId, List<ClassMember> members) {
		bpb.b(members, "members");
		// The members list is serialised once, when the call is built. Later changes to the list
		// are not sent, even if the call is subscribed again.
		String memberJson = JsonUtilsKt.toJson(members);
		bje call = bje.a((bjh)(new bjh() {
			public final void a(bjf it) {
				bpb.b(it, "it");
				// This uses adj.b rather than adj.a, with the members JSON attached as the body in
				// the next steps.
				ady request = adj.b("v1/classes/" + classId + "/attendants/check");
				String json = memberJson;
				bpb.a(json, "memberJson");
				ady requestWithBody = ady.a(request, json);
				ApiRequestKt.executeRequest(requestWithBody, context, (bot)(new bot() {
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
	public final bje<ApiResponse> createClassPost(long classId, long attendantId, List<ClassMember> members) {
		bpb.b(members, "members");
		String memberJson = JsonUtilsKt.toJson(members);
		bje call = bje.a((bjh)(new bjh() {
			public final void a(bjf it) {
				bpb.b(it, "it");
				// Both classId and attendantId are placed in the path. The members JSON is the
				// request body.
				ady request = adj.b("v1/classes/" + classId + "/attendants/" + attendantId + "/edit");
				String json = memberJson;
				bpb.a(json, "memberJson");
				ady requestWithBody = ady.a(request, json);
				ApiRequestKt.executeRequest(requestWithBody, context, (bot)(new bot() {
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
	public final bje<ApiResponse> fetchClassPostAttachments(long classId) {
		bje call = bje.a((bjh)(new bjh() {
			public final void a(bjf it) {
				bpb.b(it, "it");
				ApiRequestKt.executeRequest(adj.a("v1/classes/" + classId + "/attendants/members/info"), context, (bot)(new bot() {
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
