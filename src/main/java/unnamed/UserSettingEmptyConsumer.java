/*
 * Shared stateless error handler for saveSetting. A failed request leaves the LiveData without any
 * value.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class UserSettingEmptyConsumer implements Consumer {
  public static final UserSettingEmptyConsumer INSTANCE;

  @Override
  public final void accept(Object o) {
    // Request errors are ignored.
  }

  static {
    UserSettingEmptyConsumer instance = new UserSettingEmptyConsumer();
    INSTANCE = instance;
  }
}
