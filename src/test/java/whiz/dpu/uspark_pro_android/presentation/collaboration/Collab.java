package whiz.dpu.uspark_pro_android.presentation.collaboration;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

import st.lowlevel.storo.Storo;
import stubserver.StubServer;
import unnamed.ApiConfig;
import unnamed.AuthenticationInformation;
import unnamed.Instructor;
import unnamed.SessionStorageKt;
import whiz.dpu.uspark_pro_android.Backend;
import whiz.dpu.uspark_pro_android.presentation.collaboration.activity.ClassDetailActivity;

/** Test support of the class collaboration screens: a signed-in instructor, the class detail intent, texts on screen. */
public final class Collab {
    private Collab() {}

    /** Resets the backend and signs the seed instructor in: session tokens and profile stored, as the login leaves them. */
    public static StubServer signIn() throws Exception {
        StubServer server = Backend.server();
        Application app = RuntimeEnvironment.getApplication();
        AuthenticationInformation auth = new Gson().fromJson(server.issueTokens(), AuthenticationInformation.class);
        SessionStorageKt.saveAuthenticationInformation(app, auth);
        ApiConfig.ApiSetup.applyHeaders(auth.getToken());
        HttpURLConnection me = (HttpURLConnection) new URL(server.baseUrl() + "v1/instructors/me").openConnection();
        me.setRequestProperty("x-api-key", ApiConfig.getApiKey());
        me.setRequestProperty("Authorization", "bearer " + auth.getToken());
        try (InputStreamReader body = new InputStreamReader(me.getInputStream(), StandardCharsets.UTF_8)) {
            SessionStorageKt.saveInstructor(app, new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create().fromJson(body, Instructor.class));
        }
        Storo.clear();
        return server;
    }

    /** What the class list puts in the intent when CS101 (class 501) is tapped. */
    public static Intent classDetail(long id) {
        return new Intent(RuntimeEnvironment.getApplication(), ClassDetailActivity.class)
                .putExtra("id", id).putExtra("courseCode", "CS101").putExtra("courseName", "Intro")
                .putExtra("sectionNumber", "01").putExtra("color", 0xFF3F51B5).putExtra("allMemberCount", 5);
    }

    /** Every non-empty text shown under view. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }
}
