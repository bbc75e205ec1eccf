/*
 * Shared error handler for the refresh call. A failed refresh neither resends the request, calls
 * the caller's callback, nor ends the session.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class RefreshTokenEmptyConsumer implements Consumer {
  public static final RefreshTokenEmptyConsumer INSTANCE;

  @Override
  public final void accept(Object o) {
    // Refresh errors are ignored.
  }

  static {
    RefreshTokenEmptyConsumer instance = new RefreshTokenEmptyConsumer();
    INSTANCE = instance;
  }
}
