package unnamed;

/**
 * Shared no-op error handler; a failed request publishes nothing.
 */
final class SessionEmptyConsumer implements bjz {
  public static final SessionEmptyConsumer INSTANCE;

  @Override
  public final void a(Object o) {
    // Request errors are ignored.
  }

  static {
    SessionEmptyConsumer instance = new SessionEmptyConsumer();
    INSTANCE = instance;
  }
}
