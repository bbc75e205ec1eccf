/*
 * Shared stateless error handler for the unregisterDevice call. A failed request leaves the
 * LiveData without any value.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class DeviceStatusEmptyConsumer implements Consumer {
  public static final DeviceStatusEmptyConsumer INSTANCE;

  @Override
  public final void accept(Object o) {
    // Request errors are ignored.
  }

  static {
    DeviceStatusEmptyConsumer instance = new DeviceStatusEmptyConsumer();
    INSTANCE = instance;
  }
}
