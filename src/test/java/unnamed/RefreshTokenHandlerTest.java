/*
 * Tests the request chain around an expired session, using a profile request through the
 * instructor remote. The request is made with a valid token, and with an expired access token that
 * must be refreshed and retried. It is also made with refreshes that are refused or that carry no
 * token; each of these must clear the stored session and start AdfsLoginActivity. The profile
 * helper returns the response, or null when the session ended instead.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.github.kittinunf.fuel.Fuel;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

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

    /**
     * Returns the first response, or null once some activity has started without one; errors are
     * ignored, so an error also leaves null.
     */
    private ApiResponse profile() throws InterruptedException {
        AtomicReference<ApiResponse> result = new AtomicReference<>();
        new InstructorRemote(app).fetchProfile().subscribe(result::set, error -> { });
        // peek leaves the started intent in place, so a test can still take it with
        // getNextStartedActivity.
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
        // The access token before expiry, kept to show that the retry ran with a new one.
        String before = SessionStorageKt.loadAuthenticationInformation(app).accessToken;
        server.expireAccessTokens();
        // A 200 here means the 401 was met by a refresh and a retry instead of reaching the
        // caller.
        assertEquals(200, profile().statusCode);
        assertNotEquals(before, SessionStorageKt.loadAuthenticationInformation(app).accessToken);
    }

    @Test
    public void refusedRefreshEndsTheSession() throws Exception {
        StubServer server = Backend.server();
        Backend.signIn();
        server.expireAccessTokens();
        server.expireRefreshTokens();
        // Null means no response reached the subscriber, because the ended session started the
        // sign-in screen instead.
        assertNull(profile());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(AdfsLoginActivity.class.getName(), next.getComponent().getClassName());
        assertNull(SessionStorageKt.loadAuthenticationInformation(app));
    }

    @Test
    public void refreshAnswerWithoutATokenEndsTheSession() throws Exception {
        Backend.server();
        Backend.signIn();
        // Built around a profile request with a callback that does nothing, so only the handling
        // of the refresh answer is exercised.
        RefreshTokenHandler handler = new RefreshTokenHandler(Fuel.get("v1/instructors/me", null), app, (request, response, result) -> Unit.INSTANCE);
        // A 200 answer whose body {} holds no token is still treated as a failed refresh.
        new RefreshTokenSuccessConsumer(handler).accept(new ApiResponse<>("{}", 200, null));
        Backend.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(AdfsLoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertNull(SessionStorageKt.loadAuthenticationInformation(app));
    }
}
