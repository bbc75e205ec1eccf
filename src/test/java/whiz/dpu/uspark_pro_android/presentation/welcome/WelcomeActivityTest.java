/*
 * Robolectric tests that start WelcomeActivity against whatever Backend.server() sets up and
 * assert which activity it launches next. Each test calls Backend.server() again before its own
 * setup, then routed() builds the activity and polls the shadow application until a started
 * activity is recorded, returning that activity's class name. Without Backend.signIn() the route
 * is AdfsLoginActivity; after signIn it is TermAndConditionActivity, and after a terms acceptance
 * through SummaryRepositoryImpl followed by a second signIn it is MainActivity.
 */
package whiz.dpu.uspark_pro_android.presentation.welcome;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.arch.lifecycle.LiveData;
import android.content.Intent;

import com.github.kittinunf.fuel.core.FuelManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ApiError;
import unnamed.AppSettingsRepository;
import unnamed.DataWrapper;
import unnamed.SessionStorageKt;
import unnamed.SummaryRepositoryImpl;
import whiz.dpu.uspark_pro_android.Backend;
import whiz.dpu.uspark_pro_android.presentation.login.AdfsLoginActivity;
import whiz.dpu.uspark_pro_android.presentation.main.MainActivity;
import whiz.dpu.uspark_pro_android.presentation.term_condition.TermAndConditionActivity;

/** Job 0/1: the start screen checks the minimum version, then routes by the stored session. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {
    @BeforeClass
    public static void backend() throws Exception {
        Backend.server();
    }

    private static String routed() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda hand the intent out, since a lambda cannot assign
        // a local variable; each poll takes the next recorded start from the shadow application
        // until one is there.
        Backend.await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0].getComponent().getClassName();
    }

    @Test
    public void withoutSessionOpensSignIn() throws Exception {
        Backend.server();
        assertEquals(AdfsLoginActivity.class.getName(), routed());
    }

    @Test
    public void signedInOpensTermsUntilAccepted() throws Exception {
        Backend.server();
        Backend.signIn();
        assertEquals(TermAndConditionActivity.class.getName(), routed());
    }

    @Test
    public void signedInWithAcceptedTermsOpensMain() throws Exception {
        Backend.server();
        Backend.signIn();
        LiveData<DataWrapper<ApiError>> accepted = new SummaryRepositoryImpl(new AppSettingsRepository(RuntimeEnvironment.getApplication())).acceptTerms();
        accepted.observeForever(value -> { });
        Backend.await(() -> accepted.getValue() != null);
        Backend.signIn();
        assertEquals(MainActivity.class.getName(), routed());
        // Also checks that routing to MainActivity left the Fuel client sending the stored token
        // as a bearer Authorization header.
        assertEquals("bearer " + SessionStorageKt.loadAuthenticationInformation(RuntimeEnvironment.getApplication()).getToken(),
                FuelManager.Companion.getInstance().getBaseHeaders().get("Authorization"));
    }
}
