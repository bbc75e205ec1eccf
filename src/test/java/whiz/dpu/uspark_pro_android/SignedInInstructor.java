package whiz.dpu.uspark_pro_android;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.robolectric.RuntimeEnvironment;

import st.lowlevel.storo.Storo;
import stubserver.StubServer;
import unnamed.ApiConfig;
import unnamed.AuthenticationInformation;
import unnamed.Instructor;
import unnamed.SessionStorageKt;
import whiz.uspark_pro_data.USparkProDataKt;

/**
 * Test support: the seed instructor signed in as the sign-in screens leave the session (tokens and
 * profile stored, bearer header set), with no cached data (Storo keeps the first test's folder for
 * the whole JVM).
 */
public final class SignedInInstructor {
    private SignedInInstructor() {}

    public static void signIn(StubServer server) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Storo.clear();
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create();
        AuthenticationInformation auth = gson.fromJson(server.issueTokens(), AuthenticationInformation.class);
        SessionStorageKt.saveAuthenticationInformation(app, auth);
        ApiConfig.ApiSetup.applyHeaders(auth.getToken());
        HttpURLConnection me = (HttpURLConnection) new URL(server.baseUrl() + "v1/instructors/me").openConnection();
        me.setRequestProperty("Authorization", "bearer " + auth.getToken());
        me.setRequestProperty("x-api-key", USparkProDataKt.apiKey("prd"));
        try (InputStream in = me.getInputStream()) {
            SessionStorageKt.saveInstructor(app, gson.fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), Instructor.class));
        }
    }
}
