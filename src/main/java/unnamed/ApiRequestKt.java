/*
 * Wraps Fuel HTTP calls for the app. executeRequest sends a request and routes its response
 * through RefreshTokenHandler, which may refresh the session and retry before the caller's
 * callback sees any result. parseResponse turns a Fuel response and result into an ApiResponse. It
 * carries the body on status 200 and a parsed ApiErrorResponse otherwise. logResponse writes the
 * request and the response to LogRouter.
 */
package unnamed;

import com.github.kittinunf.fuel.core.FuelError;
import com.github.kittinunf.fuel.core.Request;
import com.github.kittinunf.fuel.core.Response;
import com.github.kittinunf.result.Result;
import com.google.gson.GsonBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import android.content.Context;

import java.nio.charset.Charset;

public final class ApiRequestKt {
  public static final void executeRequest(Request request, Context context, Function3<? super Request, ? super Response, ? super Result<String, FuelError>, Unit> callback) {
    Intrinsics.checkParameterIsNotNull(request, "$receiver");
    Intrinsics.checkParameterIsNotNull(context, "context");
    Intrinsics.checkParameterIsNotNull(callback, "callback");
    // 120000 milliseconds gives the request a two-minute timeout.
    request.setTimeoutInMillisecond(120000);
    // An expired session (401) is refreshed before the callback runs.
    request.getRequest().responseString((Function3)(new RefreshTokenHandler(request, context, callback)));
  }

  public static final void logResponse(Request request, Response response) {
    Intrinsics.checkParameterIsNotNull(request, "request");
    Intrinsics.checkParameterIsNotNull(response, "response");
    LogRouter.log(request.cUrlString());
    LogRouter.log(response.getResponseMessage());
    byte[] data = response.getData();
    // The body is decoded as UTF-8, whatever charset the response declares.
    LogRouter.log(new String(data, Charsets.UTF_8));
  }

  public static final ApiResponse parseResponse(Response response, Result<String, FuelError> result) {
    Intrinsics.checkParameterIsNotNull(response, "response");
    Intrinsics.checkParameterIsNotNull(result, "result");
    int statusCode = response.getStatusCode();
    // Only exactly 200 counts as success. Any other code, including other 2xx codes, takes the
    // error branch and yields a null body.
    if (statusCode != 200) {
      FuelError failure = result.component2();
      Response failureResponse;
      byte[] data;
      // The error body comes from the FuelError's response. If there is no failure, no response or
      // no data, an empty array is used, so decoding below still runs.
      if (failure == null || (failureResponse = failure.getResponse()) == null || (data = failureResponse.getData()) == null) {
        data = new byte[0];
      }
      Charset charset = Charsets.UTF_8;
      String body = new String(data, charset);
      Object parsed = null;
      // Malformed JSON leaves the error null.
      try {
        GsonBuilder builder = new GsonBuilder().registerTypeAdapterFactory(new StringAdapterFactory());
        builder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        parsed = builder.create().fromJson(body, ApiErrorResponse.class);
      } catch (Exception e) {
      }
      ApiErrorResponse error = (ApiErrorResponse) parsed;
      return new ApiResponse(null, statusCode, error);
    }
    // String.valueOf turns a null success value into the text "null" rather than null.
    String body = String.valueOf(result.component1());
    return new ApiResponse(body, statusCode, null);
  }
}
