/*
 * Serializes any object to JSON with Gson, writing dates in the yyyy-MM-dd'T'HH:mm:ss pattern that
 * ErrorMessageKt and UserSettingResponse also parse with.
 */
package unnamed;

import com.google.gson.GsonBuilder;
import kotlin.jvm.internal.Intrinsics;

public final class JsonUtilsKt {
  public static final String toJson(Object obj) {
    Intrinsics.checkParameterIsNotNull(obj, "$receiver");
    GsonBuilder builder = new GsonBuilder();
    builder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss");
    // A new Gson is built on every call; null fields are left out by default.
    return builder.create().toJson(obj);
  }

  /**
   * Differs from toJson only by serializing null fields too.
   */
  public static final String toNullableJson(Object obj) {
    Intrinsics.checkParameterIsNotNull(obj, "$receiver");
    GsonBuilder builder = new GsonBuilder();
    builder.serializeNulls();
    builder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss");
    return builder.create().toJson(obj);
  }
}
