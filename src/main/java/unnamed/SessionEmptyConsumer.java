/*
 * Shared stateless error handler for the loginWithToken call. A failed request publishes nothing
 * to observers.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class SessionEmptyConsumer implements Consumer {
  public static final SessionEmptyConsumer INSTANCE;

  @Override
  public final void accept(Object o) {
    // Request errors are ignored.
  }

  static {
    SessionEmptyConsumer instance = new SessionEmptyConsumer();
    INSTANCE = instance;
  }
}
