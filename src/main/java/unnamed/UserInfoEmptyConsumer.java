/*
 * Shared stateless error handler for fetchSettings. A failed request leaves the user settings
 * LiveData without a value.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class UserInfoEmptyConsumer implements Consumer {
  public static final UserInfoEmptyConsumer INSTANCE;

  @Override
  public final void accept(Object o) {
    // Request errors are ignored.
  }

  static {
    UserInfoEmptyConsumer instance = new UserInfoEmptyConsumer();
    INSTANCE = instance;
  }
}
