package whiz.dpu.uspark_pro_android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.github.kittinunf.fuel.core.FuelManager;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import st.lowlevel.storo.Storo;
import stubserver.StubServer;
import unnamed.ApiConfig;
import unnamed.AuthenticationInformation;
import unnamed.Instructor;
import unnamed.SessionStorageKt;
import unnamed.UserSettingResponse;
import whiz.uspark_pro_data.USparkProDataKt;

/**
 * Test support: the stand-in backend, started once per JVM on free ports, with the app's settings (read by the api-url stand-in) pointed at it, reset on each call;
 * and a wait that runs the main looper while the app's requests are answered on their worker threads.
 */
public final class Backend {
    private static StubServer server;

    private Backend() {}

    /** The backend, reset to its seed. */
    public static StubServer server() throws Exception {
        // Every call resets the data to its seed; the server itself is started only once.
        started().reset();
        return server;
    }

    /**
     * Synchronized so that only one server is ever started, even with concurrent callers.
     */
    private static synchronized StubServer started() throws Exception {
        if (server == null) {
            // A value given on the command line is kept; otherwise the server is quiet.
            System.setProperty("stub.server.quiet", System.getProperty("stub.server.quiet", "true"));
            // Port 0 for both lets the system choose free ports.
            server = StubServer.start(0, 0);
            // The address must be set before any app configuration reads it.
            System.setProperty("api.baseUrl", server.baseUrl());
            System.setProperty("socket.url", server.socketUrl());
            // an app created before this point (a test class without @BeforeClass) took the default address
            FuelManager.Companion.getInstance().setBasePath(server.baseUrl());
        }
        return server;
    }

    /**
     * Signs the seed instructor in as the sign-in screens leave the app (tokens and profile stored, bearer header
     * set), with no cached data (Storo keeps the first test's folder for the whole JVM). The backend is not reset.
     */
    public static StubServer signIn() throws Exception {
        StubServer backend = started();
        Application app = RuntimeEnvironment.getApplication();
        // Removes cached data left by earlier tests in the same JVM.
        Storo.clear();
        // Reads the server's timestamps, which have no zone and no fraction.
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create();
        AuthenticationInformation auth = gson.fromJson(backend.issueTokens(), AuthenticationInformation.class);
        SessionStorageKt.saveAuthenticationInformation(app, auth);
        // Sets the header on the app's own client; the two fetches below send their own headers.
        ApiConfig.ApiSetup.applyHeaders(auth.getToken());
        SessionStorageKt.saveUserSetting(app, gson.fromJson(get(backend, "v1/accounts/settings", auth), UserSettingResponse.class));
        SessionStorageKt.saveInstructor(app, gson.fromJson(get(backend, "v1/instructors/me", auth), Instructor.class));
        return backend;
    }

    private static String get(StubServer backend, String path, AuthenticationInformation auth) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
        // Fetched directly, outside the app's chain, so no refresh or retry applies.
        connection.setRequestProperty("Authorization", "bearer " + auth.getToken());
        connection.setRequestProperty("x-api-key", USparkProDataKt.apiKey("prd"));
        // getInputStream throws on an error status, so a failed fetch fails the sign-in.
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Runs the main looper until {@code done} holds; fails after 10 s. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // 10_000 ms after now, that is 10 s.
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            // Delivers work posted to the main thread by worker threads before checking.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out waiting for the app");
            // Gives the worker threads time between checks.
            Thread.sleep(10);
        }
    }
}
