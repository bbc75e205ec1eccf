/*
 * Tests the terms screen shown after sign-in. open() signs in, builds TermAndConditionActivity and
 * waits until the terms text has been filled from the server. Accepting must start MainActivity,
 * finish this screen, and store the acceptance time both on the server and in the local user
 * setting. Cancelling must log out on both sides and restart at WelcomeActivity.
 */
package whiz.dpu.uspark_pro_android.presentation.term_condition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;
import unnamed.SessionStorageKt;
import whiz.dpu.uspark_pro_android.Backend;
import whiz.dpu.uspark_pro_android.prd.R;
import whiz.dpu.uspark_pro_android.presentation.main.MainActivity;
import whiz.dpu.uspark_pro_android.presentation.welcome.WelcomeActivity;

/** Job 5: the terms are loaded and shown; accepting opens the main screen, cancelling logs out and restarts. */
@RunWith(RobolectricTestRunner.class)
public class TermAndConditionActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;
    private TermAndConditionActivity activity;

    @BeforeClass
    public static void backend() throws Exception {
        Backend.server();
    }

    @Before
    public void open() throws Exception {
        server = Backend.server();
        Backend.signIn();
        activity = Robolectric.buildActivity(TermAndConditionActivity.class).setup().get();
        TextView terms = activity.findViewById(R.id.tvTermsAndCondition);
        // Each test starts only after the terms text is on screen.
        Backend.await(() -> terms.getText().length() > 0);
    }

    private Intent nextScreen() throws InterruptedException {
        Intent[] next = new Intent[1];
        // Keeps the Intent that ended the wait; getNextStartedActivity has already removed it from
        // the queue.
        Backend.await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void acceptOpensMainAndIsStored() throws Exception {
        activity.findViewById(R.id.tvAccept).performClick();
        assertEquals(MainActivity.class.getName(), nextScreen().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // Checks only that a timestamp string beginning with "20" was saved, not its exact value.
        assertTrue(server.stateSnapshot().toString().contains("acceptedTermAndConditionAt\":\"20"));
        assertNotNull(SessionStorageKt.loadUserSetting(app).acceptedTermAndConditionAt);
    }

    @Test
    public void cancelLogsOutAndRestarts() throws Exception {
        activity.findViewById(R.id.tvCancel).performClick();
        assertEquals(WelcomeActivity.class.getName(), nextScreen().getComponent().getClassName());
        assertNull(SessionStorageKt.loadAuthenticationInformation(app));
        assertTrue(server.stateSnapshot().toString().contains("\"logouts\":[{"));
    }
}
