/*
 * Tests the two sign-in paths of AdfsLoginActivity. In the web path, the sign-in page's redirect
 * carrying a code is handed to onRedirect; in the other, a long press on the logo opens a
 * user-name dialog. A successful sign-in must open TermAndConditionActivity and leave
 * authentication data in session storage. A refused code or an unknown name shows an alert, starts
 * no screen and stores nothing. open() builds a fresh activity before each test, and nextScreen()
 * waits for the next activity the app starts.
 */
package whiz.dpu.uspark_pro_android.presentation.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import unnamed.SessionStorageKt;
import whiz.dpu.uspark_pro_android.Backend;
import whiz.dpu.uspark_pro_android.prd.R;
import whiz.dpu.uspark_pro_android.presentation.term_condition.TermAndConditionActivity;

/** Jobs 2 and 3: the university sign-in and the sign-in by user name, up to the terms screen. */
@RunWith(RobolectricTestRunner.class)
public class AdfsLoginActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private AdfsLoginActivity activity;

    @BeforeClass
    public static void backend() throws Exception {
        Backend.server();
    }

    @Before
    public void open() throws Exception {
        Backend.server();
        activity = Robolectric.buildActivity(AdfsLoginActivity.class).setup().get();
    }

    private Intent nextScreen() throws InterruptedException {
        Intent[] next = new Intent[1];
        // The lambda keeps the Intent it polled, so the caller gets the one that ended the wait.
        // getNextStartedActivity removes each Intent it returns, so a second call would see the
        // next one.
        Backend.await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void signInPageRedirectWithCodeSignsInAndOpensTerms() throws Exception {
        // Requests the page the WebView was told to load with redirects turned off. Its Location
        // header is then the redirect URI with the code, which goes straight to onRedirect.
        String page = shadowOf((WebView) activity.findViewById(R.id.wvAdfsLogin)).getLastLoadedUrl();
        HttpURLConnection connection = (HttpURLConnection) new URL(page).openConnection();
        connection.setInstanceFollowRedirects(false);
        String redirect = connection.getHeaderField("Location");
        assertTrue(activity.onRedirect(redirect));
        assertEquals(TermAndConditionActivity.class.getName(), nextScreen().getComponent().getClassName());
        // After the code exchange, the authentication info, the instructor and a non-empty ID
        // token must all be stored.
        assertNotNull(SessionStorageKt.loadAuthenticationInformation(app));
        assertNotNull(SessionStorageKt.loadInstructor(app));
        assertTrue(SessionStorageKt.loadIdToken(app).length() > 0);
    }

    @Test
    public void refusedCodeShowsAnAlertAndTheSignInPageAgain() throws Exception {
        WebView page = activity.findViewById(R.id.wvAdfsLogin);
        String signInPage = shadowOf(page).getLastLoadedUrl();
        // Loading about:blank first lets the last check tell whether the activity loaded the
        // sign-in page again after the failure.
        page.loadUrl("about:blank");
        assertTrue(activity.onRedirect(AdfsLoginActivity.REDIRECT_URI + "?code=never-issued"));
        // The condition skips any ProgressDialog shown during the request, so the wait ends only
        // when the error alert appears.
        Backend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        assertEquals(app.getString(R.string.general_alertmessage_somethingwentwrong_title),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(signInPage, shadowOf(page).getLastLoadedUrl());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(SessionStorageKt.loadAuthenticationInformation(app));
    }

    private Dialog usernameDialog(String username) throws InterruptedException {
        // A long press on the logo opens the user-name dialog, where the name is typed and OK
        // tapped. The dialog is returned so the caller can check whether it stayed open.
        activity.findViewById(R.id.ivLogo).performLongClick();
        Backend.await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etInstructorUsername)).setText(username);
        dialog.findViewById(R.id.tvOK).performClick();
        return dialog;
    }

    @Test
    public void usernameSignInOpensTerms() throws Exception {
        usernameDialog(Backend.server().instructorUsername());
        assertEquals(TermAndConditionActivity.class.getName(), nextScreen().getComponent().getClassName());
        assertNotNull(SessionStorageKt.loadAuthenticationInformation(app));
        assertEquals("th", SessionStorageKt.loadUserSetting(app).parseSetting().code); // the seed instructor is in TH
    }

    @Test
    public void emptyUsernameSendsNothing() throws Exception {
        Dialog dialog = usernameDialog("  ");
        // A blank name sends no request, so there is nothing to wait for. The sleep and the await
        // whose condition is already true give any request time to show up before the checks.
        Thread.sleep(300);
        Backend.await(() -> true);
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(SessionStorageKt.loadAuthenticationInformation(app));
    }

    @Test
    public void unknownUsernameShowsTheError() throws Exception {
        usernameDialog("nobody");
        Backend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(SessionStorageKt.loadAuthenticationInformation(app));
    }
}
