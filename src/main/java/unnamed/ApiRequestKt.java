package unnamed;

import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapterFactory;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import android.content.Context;

import java.nio.charset.Charset;

/**
 * Shared request helpers: send with token refresh, log, and normalise responses into ApiResponse.
 */
public final class ApiRequestKt {
  public static final void executeRequest(ady $receiver, Context context, Function3<? super ady, ? super aea, ? super aes<String, adu>, Unit> callback) {
    Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
    Intrinsics.checkParameterIsNotNull(context, "context");
    Intrinsics.checkParameterIsNotNull(callback, "callback");
    // Timeout in milliseconds: 120000 ms is 2 minutes.
    $receiver.s = 120000;
    // An expired session (401) is refreshed before the callback runs.
    ady.a($receiver.c(), (Function3)(new RefreshTokenHandler($receiver, context, callback)));
  }

  public static final void logResponse(ady request, aea response) {
    Intrinsics.checkParameterIsNotNull(request, "request");
    Intrinsics.checkParameterIsNotNull(response, "response");
    LogRouter.log(request.d());
    LogRouter.log(response.c);
    byte[] data = response.a();
    LogRouter.log(new String(data, Charsets.a));
  }

  /**
   * For status 200 returns the body and no error; otherwise no body and an error parsed from the
   * failure bytes.
   */
  public static final ApiResponse parseResponse(aea response, aes<String, adu> result) {
    Intrinsics.checkParameterIsNotNull(response, "response");
    Intrinsics.checkParameterIsNotNull(result, "result");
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
      Charset charset = Charsets.a;
      String body = new String(data, charset);
      Object parsed = null;
      // Malformed JSON leaves the error null.
      try {
        GsonBuilder builder = new GsonBuilder().a((TypeAdapterFactory) new JsonAdapterFactory());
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
