package unnamed;

import android.content.Context;

import java.nio.charset.Charset;

/**
 * Shared request helpers: send with token refresh, log, and normalise responses into ApiResponse.
 */
public final class ApiRequestKt {
  public static final void executeRequest(ady $receiver, Context context, bot<? super ady, ? super aea, ? super aes<String, adu>, bmv> callback) {
    bpb.b($receiver, "$receiver");
    bpb.b(context, "context");
    bpb.b(callback, "callback");
    // Timeout in milliseconds: 120000 ms is 2 minutes.
    $receiver.s = 120000;
    // An expired session (401) is refreshed before the callback runs.
    ady.a($receiver.c(), (bot)(new RefreshTokenHandler($receiver, context, callback)));
  }

  public static final void logResponse(ady request, aea response) {
    bpb.b(request, "request");
    bpb.b(response, "response");
    LogRouter.log(request.d());
    LogRouter.log(response.c);
    byte[] data = response.a();
    LogRouter.log(new String(data, bqs.a));
  }

  /**
   * For status 200 returns the body and no error; otherwise no body and an error parsed from the
   * failure bytes.
   */
  public static final ApiResponse parseResponse(aea response, aes<String, adu> result) {
    bpb.b(response, "response");
    bpb.b(result, "result");
    int statusCode = response.b;
    if (statusCode != 200) {
      adu failure = result.b();
      aea failureResponse;
      byte[] data;
      // Any missing link in the failure chain falls back to an empty body, so parsing fails and
      // the error is null.
      if (failure == null || (failureResponse = failure.b) == null || (data = failureResponse.a()) == null) {
        data = new byte[0];
      }
      Charset charset = bqs.a;
      String body = new String(data, charset);
      Object parsed = null;
      // Malformed JSON leaves the error null.
      try {
        azo builder = new azo().a((bac) new JsonAdapterFactory());
        builder.c = "yyyy-MM-dd'T'HH:mm:ss";
        parsed = builder.a().a(body, ApiErrorResponse.class);
      } catch (Exception e) {
      }
      ApiErrorResponse error = (ApiErrorResponse) parsed;
      return new ApiResponse((String)null, statusCode, error);
    }
    // String.valueOf gives the text "null" rather than a null reference when the result is absent.
    String body = String.valueOf(result.a());
    return new ApiResponse(body, statusCode, (ApiErrorResponse)null);
  }
}
