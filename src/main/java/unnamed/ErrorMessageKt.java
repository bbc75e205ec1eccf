/*
 * Turns an API error response into text for the user. resolveErrorMessage falls back to the status
 * code when the description is blank. Otherwise it tries to read the description as a nested
 * ApiErrorResponse JSON, with strings going through StringAdapterFactory, and returns the nested
 * description when there is one. If parsing fails or the nested description is null, the text
 * comes from getHttpErrorMessage, which maps a few HTTP codes to their own string resources.
 */
package unnamed;

import com.google.gson.GsonBuilder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.content.Context;

public final class ErrorMessageKt {
  public static final String resolveErrorMessage(ApiErrorResponse errorResponse, Context context) {
    Intrinsics.checkParameterIsNotNull(errorResponse, "$receiver");
    Intrinsics.checkParameterIsNotNull(context, "context");
    if(StringsKt.isBlank(((CharSequence)errorResponse.description)))
      return ErrorMessageKt.getHttpErrorMessage(errorResponse.statusCode, context);
    String des = errorResponse.description;
    // The description may itself hold a serialized error response
    Object parsed = null;
    try {
      GsonBuilder builder = new GsonBuilder().registerTypeAdapterFactory(new StringAdapterFactory());
      builder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss");
      // A description that does not parse as an ApiErrorResponse object throws here. The empty
      // catch leaves parsed null, so the status-code message is used.
      parsed = builder.create().fromJson(des, ApiErrorResponse.class);
    }
    catch(Exception e) {
    }
    ApiErrorResponse nestedResponse = (ApiErrorResponse)parsed;
    String errDes;
    if(nestedResponse != null) {
      errDes = nestedResponse.description;
      // Only a null nested description leads to the fallback. A nested JSON null is read by
      // StringTypeAdapter as an empty string, and that empty string is returned.
      if(errDes != null) {
        return errDes;
      }
    }
    errDes = ErrorMessageKt.getHttpErrorMessage(errorResponse.statusCode, context);
    return errDes;
  }

  public static final String getHttpErrorMessage(int statusCode, Context context) {
    Intrinsics.checkParameterIsNotNull(context, "context");
    // Codes 400, 401, 403, 404, 500 and 503 each have their own title resource. Any other code,
    // for example 502, gets the generic something-went-wrong title.
    switch(statusCode) {
      case 400: {
        return context.getResources().getString(AppResources.StringResources.general_alertmessage_serviceerror_400_title);
      }

      case 401: {
        return context.getResources().getString(AppResources.StringResources.general_alertmessage_serviceerror_401_title);
      }
      case 403: {
        return context.getResources().getString(AppResources.StringResources.general_alertmessage_serviceerror_403_title);
      }
      case 404: {
        return context.getResources().getString(AppResources.StringResources.general_alertmessage_serviceerror_404_title);
      }
      case 500: {
        return context.getResources().getString(AppResources.StringResources.general_alertmessage_serviceerror_500_title);
      }
      case 503: {
        return context.getResources().getString(AppResources.StringResources.general_alertmessage_serviceerror_503_title);
      }
      default: {
        return context.getResources().getString(AppResources.StringResources.general_alertmessage_somethingwentwrong_title);
      }
    }
  }
}
