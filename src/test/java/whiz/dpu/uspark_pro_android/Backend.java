package whiz.dpu.uspark_pro_android;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Test support: the stand-in backend, started once per JVM on the ports the build's settings point the app at
 * (surefire sets uspark.api.baseUrl and uspark.socket.url), reset before each test; and a wait that runs the main
 * looper while the app's requests are answered on their worker threads.
 */
public final class Backend {
    private static StubServer server;

    private Backend() {}

    public static synchronized StubServer server() throws Exception {
        if (server == null) {
            System.setProperty("stub.server.quiet", "true");
            server = StubServer.start(Integer.getInteger("stub.server.port", 18080), Integer.getInteger("stub.socket.port", 18081));
        }
        server.reset();
        return server;
    }

    /** Runs the main looper until {@code done} holds; fails after 10 s. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out waiting for the app");
            Thread.sleep(10);
        }
    }
}
