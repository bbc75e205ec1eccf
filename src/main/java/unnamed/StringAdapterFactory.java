/*
 * Gson factory that supplies a StringTypeAdapter only when the requested raw type is exactly
 * String. For any other type it returns null, which makes Gson move on to its next factory.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import kotlin.jvm.internal.Intrinsics;

public final class StringAdapterFactory implements TypeAdapterFactory {
  @Override
  public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    Intrinsics.checkParameterIsNotNull(gson, "gson");
    Intrinsics.checkParameterIsNotNull(type, "type");
    if(!Intrinsics.areEqual(type.getRawType(), String.class)) {
      return null;
    }
    return (TypeAdapter)new StringTypeAdapter();
  }
}
