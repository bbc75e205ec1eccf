package unnamed;

import java.io.IOException;

public final class StringTypeAdapter extends bab {
  @Override
  public final Object a(bbj reader) {
    bpb.b(reader, "reader");
    // A JSON null is read as an empty string
    if(reader.f() == bbk.NULL) {
      reader.k();

      return "";
    }

    String s = reader.i();
    bpb.a(s, "reader.nextString()");
    return s;
  }

  @Override
  public final void a(bbl writer, Object obj) throws IOException {
    String value = (String)obj;
    bpb.b(writer, "writer");
    if(value == null) {
      writer.e();

      return;
    }

    writer.b(value);
  }
}
