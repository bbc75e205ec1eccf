package unnamed;

/**
 * Shared no-op error handler; a failed refresh publishes nothing.
 */
final class LoginEmptyConsumer implements bjz {
  public static final LoginEmptyConsumer INSTANCE;

  @Override
  public final void a(Object o) {
    // Request errors are ignored.
  }

  static {
    LoginEmptyConsumer instance = new LoginEmptyConsumer();
    INSTANCE = instance;
  }
}
