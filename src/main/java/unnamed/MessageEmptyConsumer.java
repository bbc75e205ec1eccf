package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Shared no-op error handler; a failed logout publishes nothing.
 */
final class MessageEmptyConsumer implements Consumer {
  public static final MessageEmptyConsumer INSTANCE;

  @Override
  public final void accept(Object o) {
    // Request errors are ignored.
  }

  static {
    MessageEmptyConsumer instance = new MessageEmptyConsumer();
    INSTANCE = instance;
  }
}
