/*
 * Shared stateless error handler for fetchQrCode. A failed request leaves the settings LiveData
 * without a value.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class SettingsEmptyConsumer implements Consumer {
  public static final SettingsEmptyConsumer INSTANCE;

  @Override
  public final void accept(Object o) {
    // Request errors are ignored.
  }

  static {
    SettingsEmptyConsumer instance = new SettingsEmptyConsumer();
    INSTANCE = instance;
  }
}
