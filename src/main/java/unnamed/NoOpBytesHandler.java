package unnamed;

/**
 * Default handler that ignores each buffer until one is assigned.
 */
final class NoOpBytesHandler extends Lambda implements Function1 {
    public static final NoOpBytesHandler instance;

    public Unit invoke(Object it) {
        return Unit.INSTANCE;
    }

    NoOpBytesHandler() {
        super(1);
    }

    static {
        instance = new NoOpBytesHandler();
    }
}
