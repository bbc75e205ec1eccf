/*
 * Writes a signed-in session straight into SessionStorageKt from replies of a StubServer that is
 * already running. Tokens come from issueTokens, and the instructor and user setting are then
 * fetched with those tokens. Unlike Backend.signIn it neither starts the server nor clears Storo,
 * and it also saves a device id.
 */
package whiz.dpu.uspark_pro_android;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import stubserver.StubServer;
import unnamed.ApiConfig;
import unnamed.AuthenticationInformation;
import unnamed.Instructor;
import unnamed.SessionStorageKt;
import unnamed.StringAdapterFactory;
import unnamed.UserSettingResponse;

/**
 * Test support for the menu area: stores a signed-in session for the seed instructor (tokens, the instructor and the user setting
 * as the server gives them, a device id) the way the app's sign-in leaves it, without the sign-in screens.
 */
public final class MenuTestSession {
    /**
     * Dates are read in the server's yyyy-MM-dd'T'HH:mm:ss form; Gson rejects a date in any other
     * form.
     */
    private static final Gson GSON = new GsonBuilder().registerTypeAdapterFactory(new StringAdapterFactory())
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create();

    private MenuTestSession() {}

    public static void signIn(Context context, StubServer server) throws Exception {
        AuthenticationInformation auth = GSON.fromJson(server.issueTokens(), AuthenticationInformation.class);
        SessionStorageKt.saveAuthenticationInformation(context, auth);
        // Sets the bearer header for the app's own later requests; the two fetches below set their
        // headers themselves.
        ApiConfig.ApiSetup.applyHeaders(auth.getToken());
        SessionStorageKt.saveInstructor(context, GSON.fromJson(get(server, "v1/instructors/me", auth), Instructor.class));
        SessionStorageKt.saveUserSetting(context, GSON.fromJson(get(server, "v1/accounts/settings", auth), UserSettingResponse.class));
        // A fixed id, so tests can find it as the uuid in the push registrations the server
        // records.
        SessionStorageKt.saveDeviceId(context, "device-1");
    }

    private static String get(StubServer server, String path, AuthenticationInformation auth) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        connection.setRequestProperty("x-api-key", ApiConfig.getApiKey());
        connection.setRequestProperty("Authorization", "bearer " + auth.getToken());
        try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, StandardCharsets.UTF_8.name())) {
            // The \A delimiter matches only the start of input, so next() returns the whole body
            // as one token; an empty body makes next() throw NoSuchElementException.
            return scanner.useDelimiter("\\A").next();
        }
    }
}
