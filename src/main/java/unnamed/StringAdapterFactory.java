package unnamed;

/**
 * Handles only String fields; returning null lets other types use their default adapters.
 */
public final class StringAdapterFactory implements bac {
  @Override
  public final <T> bab<T> a(azn gson, bbi<T> type) {
    bpb.b(gson, "gson");
    bpb.b(type, "type");
    if(!bpb.a(type.a, String.class)) {
      return null;
    }
    return (bab)new StringTypeAdapter();
  }
}
