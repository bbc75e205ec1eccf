package unnamed;

/**
 * Hands the retried response straight to the original callback without checking for another 401.
 */
final class RefreshRetryLambda extends bpc implements bot {
  final RefreshTokenSuccessConsumer consumer;

  @Override
  public final Object a(Object p1, Object p2, Object p3) {
    ady request = (ady) p1;
    aea response = (aea) p2;
    aes result = (aes) p3;
    bpb.b(request, "request");
    bpb.b(response, "response");
    bpb.b(result, "result");
    this.consumer.handler.callback.a(request, response, result);
    return bmv.a;
  }

  RefreshRetryLambda(RefreshTokenSuccessConsumer consumer) {
    super(3);
    this.consumer = consumer;
  }
}
