package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Hands the retried response straight to the original callback without checking for another 401.
 */
final class RefreshRetryLambda extends Lambda implements Function3 {
  final RefreshTokenSuccessConsumer consumer;

  @Override
  public final Object a(Object p1, Object p2, Object p3) {
    ady request = (ady) p1;
    aea response = (aea) p2;
    aes result = (aes) p3;
    Intrinsics.checkParameterIsNotNull(request, "request");
    Intrinsics.checkParameterIsNotNull(response, "response");
    Intrinsics.checkParameterIsNotNull(result, "result");
    this.consumer.handler.callback.a(request, response, result);
    return Unit.INSTANCE;
  }

  RefreshRetryLambda(RefreshTokenSuccessConsumer consumer) {
    super(3);
    this.consumer = consumer;
  }
}
