package unnamed;

public final class JsonUtilsKt {
  /**
   * Dates are written in the same format the parsers use.
   */
  public static final String toJson(Object obj) {
    bpb.b(obj, "$receiver");
    azo builder = new azo();
    builder.c = "yyyy-MM-dd'T'HH:mm:ss";
    return builder.a().a(obj);
  }

  /**
   * Differs from toJson only by setting flag b on the builder.
   */
  public static final String toLenientJson(Object obj) {
    bpb.b(obj, "$receiver");
    azo builder = new azo();
    builder.b = true;
    builder.c = "yyyy-MM-dd'T'HH:mm:ss";
    return builder.a().a(obj);
  }
}
