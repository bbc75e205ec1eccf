package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;
import whiz.dpu.uspark_pro_android.Backend;
import whiz.dpu.uspark_pro_android.presentation.login.AdfsLoginActivity;

/** Job 4 and the transport: a request through the app's chain, refreshed and retried on 401, or the session ends. */
@RunWith(RobolectricTestRunner.class)
public class RefreshTokenHandlerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void backend() throws Exception {
        Backend.server();
    }

    private ApiResponse profile() throws InterruptedException {
        AtomicReference<ApiResponse> result = new AtomicReference<>();
        new InstructorRemote(app).fetchProfile().subscribe(result::set, error -> { });
        Backend.await(() -> result.get() != null || shadowOf(app).peekNextStartedActivity() != null);
        return result.get();
    }

    @Test
    public void requestReachesTheBackend() throws Exception {
        Backend.server();
        Backend.signIn();
        ApiResponse response = profile();
        assertEquals(200, response.statusCode);
        assertEquals(true, response.body.contains("\"IT1001\""));
    }

    @Test
    public void expiredTokenIsRefreshedAndTheRequestRetried() throws Exception {
        StubServer server = Backend.server();
        Backend.signIn();
        String before = SessionStorageKt.loadAuthenticationInformation(app).accessToken;
        server.expireAccessTokens();
        assertEquals(200, profile().statusCode);
        assertNotEquals(before, SessionStorageKt.loadAuthenticationInformation(app).accessToken);
    }

    @Test
    public void refusedRefreshEndsTheSession() throws Exception {
        StubServer server = Backend.server();
        Backend.signIn();
        server.expireAccessTokens();
        server.expireRefreshTokens();
        assertNull(profile());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(AdfsLoginActivity.class.getName(), next.getComponent().getClassName());
        assertNull(SessionStorageKt.loadAuthenticationInformation(app));
    }
}
