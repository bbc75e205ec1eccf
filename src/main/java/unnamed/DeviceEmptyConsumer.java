/*
 * Shared stateless error handler for the registerDevice call. A failed request publishes nothing
 * to the LiveData.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class DeviceEmptyConsumer implements Consumer {
  public static final DeviceEmptyConsumer INSTANCE;

  @Override
  public final void accept(Object o) {
    // Request errors are ignored.
  }

  static {
    DeviceEmptyConsumer instance = new DeviceEmptyConsumer();
    INSTANCE = instance;
  }
}
