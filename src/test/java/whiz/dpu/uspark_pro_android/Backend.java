package whiz.dpu.uspark_pro_android;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Test support: the stand-in backend, started once per JVM on free ports (call {@link #server()} from a @BeforeClass,
 * before the app is created) with the app's settings (read by the api-url stand-in) pointed at it, reset on each call;
 * and a wait that runs the main looper while the app's requests are answered on their worker threads.
 */
public final class Backend {
    private static StubServer server;

    private Backend() {}

    public static synchronized StubServer server() throws Exception {
        if (server == null) {
            System.setProperty("stub.server.quiet", "true");
            server = StubServer.start(0, 0);
            System.setProperty("uspark.api.baseUrl", server.baseUrl());
            System.setProperty("uspark.socket.url", server.socketUrl());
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
