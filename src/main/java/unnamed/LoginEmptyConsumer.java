/*
 * Shared stateless error handler for the loginAdfs call. A failed request publishes nothing to
 * observers.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class LoginEmptyConsumer implements Consumer {
  public static final LoginEmptyConsumer INSTANCE;

  @Override
  public final void accept(Object o) {
    // Request errors are ignored.
  }

  static {
    LoginEmptyConsumer instance = new LoginEmptyConsumer();
    INSTANCE = instance;
  }
}
