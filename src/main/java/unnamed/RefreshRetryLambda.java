/*
 * Callback for the request resent after a token refresh. It null-checks its three arguments and
 * forwards them unchanged to the callback first given to executeRequest, reached through the
 * success consumer's RefreshTokenHandler.
 */
package unnamed;

import com.github.kittinunf.fuel.core.Request;
import com.github.kittinunf.fuel.core.Response;
import com.github.kittinunf.result.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class RefreshRetryLambda extends Lambda implements Function3 {
  final RefreshTokenSuccessConsumer consumer;

  @Override
  public final Object invoke(Object p1, Object p2, Object p3) {
    Request request = (Request) p1;
    Response response = (Response) p2;
    Result result = (Result) p3;
    Intrinsics.checkParameterIsNotNull(request, "request");
    Intrinsics.checkParameterIsNotNull(response, "response");
    Intrinsics.checkParameterIsNotNull(result, "result");
    // The retried response goes straight to the caller, so a second 401 is not refreshed again.
    this.consumer.handler.callback.invoke(request, response, result);
    return Unit.INSTANCE;
  }

  RefreshRetryLambda(RefreshTokenSuccessConsumer consumer) {
    super(3);
    this.consumer = consumer;
  }
}
