/*
 * log hands each message unchanged to a broadcaster, which passes it to every Logger in the
 * loggers array as read at the moment of the call. A Logger consumes its thread-local tag once per
 * call and ignores empty messages.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class LogRouter {

    private static final Logger broadcaster;
    private static final List<Logger> loggerList = new ArrayList<>();
    private static final Logger[] NO_LOGGERS = new Logger[0];
    /**
     * Volatile so that a replaced array is seen by every thread. The broadcaster reads it once per
     * call, so a replacement during a loop does not affect that loop.
     */
    static volatile Logger[] loggers = NO_LOGGERS;

    // Delegate logging to all registered Loggers.
    public static void log(String s, Object... obj) {
        broadcaster.log(s, obj);
    }

    public abstract static class Logger {

        protected abstract void logMessage();

        final ThreadLocal<String> tag = new ThreadLocal<>();

        public void log(String s, Object... obj) {
            String tag = this.tag.get();
            // The tag is removed once read, so it applies only to the next log call on the same
            // thread.
            if (tag != null) this.tag.remove();

            // An empty string is treated like null, and nothing is logged.
            String message = (s != null && s.length() == 0) ? null : s;

            // Format message args.
            if (message != null) {
                if (obj != null && obj.length > 0) {
                    String.format(message, obj);
                }

                logMessage();
            }
        }
    }

    static {
        Logger log = new Logger() {
            @Override
            protected final void logMessage() {
                // This is not reached through log, because this broadcaster overrides log and does
                // not call logMessage.
                throw new AssertionError("Missing override for log method.");
            }

            @Override
            public final void log(String s, Object... obj) {
                // Delegate to all registered Loggers.
                Logger[] registered = loggers;

                for (Logger logger : registered) {
                    logger.log(s, obj);
                }
            }
        };

        broadcaster = log;
    }
}
