package unnamed;

/**
 * Shared no-op error handler; a failed request publishes nothing.
 */
final class DeviceEmptyConsumer implements bjz {
  public static final DeviceEmptyConsumer INSTANCE;

  @Override
  public final void a(Object o) {
    // Request errors are ignored.
  }

  static {
    DeviceEmptyConsumer instance = new DeviceEmptyConsumer();
    INSTANCE = instance;
  }
}
