/*
 * Walks the whole sign-out flow from the main screen's menu tab. It finds the Sign Out entry by
 * its text, confirms the dialog, and checks the browser Intent that opens the ADFS logout URL with
 * the stored ID token as its hint. It then checks that session storage is cleared and that the
 * server recorded the logout. Finally it follows the sign-out page's redirect back into the app,
 * expecting AdfsLogoutActivity to handle it and start AdfsLoginActivity.
 */
package whiz.dpu.uspark_pro_android.presentation.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;
import unnamed.SessionStorageKt;
import whiz.dpu.uspark_pro_android.Backend;
import whiz.dpu.uspark_pro_android.prd.R;
import whiz.dpu.uspark_pro_android.presentation.login.AdfsLoginActivity;
import whiz.dpu.uspark_pro_android.presentation.logout.AdfsLogoutActivity;

/** Job 17: sign out from the menu tab: confirm, server logout, session cleared, the sign-in service's sign-out page, back to the sign-in screen. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {
    @BeforeClass
    public static void backend() throws Exception {
        Backend.server();
    }

    /**
     * Searches depth-first from view and returns the first TextView whose text equals the given
     * string, or null when none matches. contentEquals accepts any CharSequence, so styled text
     * matches as well.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void signOutFromTheMenu() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StubServer server = Backend.server();
        Backend.signIn();
        // A known ID token is saved so the logout URL can be checked for it as id_token_hint.
        SessionStorageKt.saveIdToken(app, "id-token-1");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.tabMenu).performClick();
        View root = activity.getWindow().getDecorView();
        Backend.await(() -> withText(root, "Sign Out") != null);
        View item = withText(root, "Sign Out");
        while (!item.hasOnClickListeners()) item = (View) item.getParent();
        item.performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent[] next = new Intent[1];
        Backend.await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, next[0].getAction());
        // The sign-out page lives under the server's base URL at adfs/oauth2/logout.
        assertTrue(next[0].getDataString().startsWith(server.baseUrl() + "adfs/oauth2/logout?"));
        assertEquals("id-token-1", next[0].getData().getQueryParameter("id_token_hint"));
        assertNull(SessionStorageKt.loadAuthenticationInformation(app));
        assertEquals("", SessionStorageKt.loadIdToken(app));
        // The server's state must hold a non-empty logouts array once the app has called its
        // logout endpoint.
        assertTrue(server.stateSnapshot().toString().contains("\"logouts\":[{"));
        // the sign-out page returns to the app, which opens the sign-in screen
        HttpURLConnection connection = (HttpURLConnection) new URL(next[0].getDataString()).openConnection();
        connection.setInstanceFollowRedirects(false);
        // The redirect target is wrapped as a browsable VIEW Intent, as a browser would send it.
        // Resolving it through the package manager checks that the manifest routes it to
        // AdfsLogoutActivity.
        Intent back = new Intent(Intent.ACTION_VIEW, Uri.parse(connection.getHeaderField("Location"))).addCategory(Intent.CATEGORY_BROWSABLE);
        assertEquals(AdfsLogoutActivity.class.getName(), app.getPackageManager().resolveActivity(back, 0).activityInfo.name);
        Robolectric.buildActivity(AdfsLogoutActivity.class, back).setup();
        assertEquals(AdfsLoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
