/*
 * Gson adapter for String values, handed out by StringAdapterFactory. On reading, String fields
 * parsed with it end up non-null even when the JSON holds null. On writing, a null string still
 * comes out as JSON null, so a null read back becomes "".
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

public final class StringTypeAdapter extends TypeAdapter {
  @Override
  public final Object read(JsonReader reader) throws IOException {
    Intrinsics.checkParameterIsNotNull(reader, "reader");
    // A JSON null is read as an empty string
    if(reader.peek() == JsonToken.NULL) {
      reader.nextNull();

      return "";
    }

    // A JSON number is also returned as its text, for example 42 becomes "42". An object, array or
    // boolean makes nextString throw.
    String s = reader.nextString();
    Intrinsics.checkExpressionValueIsNotNull(s, "reader.nextString()");
    return s;
  }

  @Override
  public final void write(JsonWriter writer, Object obj) throws IOException {
    String value = (String)obj;
    Intrinsics.checkParameterIsNotNull(writer, "writer");
    if(value == null) {
      writer.nullValue();

      return;
    }

    writer.value(value);
  }
}
