/*
 * Exercises the app settings screen against the stub server in four cases: switching the language
 * to Thai, a save the server refuses, turning push notifications off and on, and a failed
 * unregister. Before each test a session is signed in and a push token is saved. Results are read
 * from three places: the session storage, the server's state snapshot, and the dialogs and
 * activities that Robolectric records.
 */
package whiz.dpu.uspark_pro_android.presentation.app_setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;
import unnamed.ApiConfig;
import unnamed.SessionStorageKt;
import whiz.dpu.uspark_pro_android.Backend;
import whiz.dpu.uspark_pro_android.MenuTestSession;
import whiz.dpu.uspark_pro_android.USparkProApplication;
import whiz.dpu.uspark_pro_android.prd.R;
import whiz.dpu.uspark_pro_android.presentation.main.MainActivity;

/** Jobs 15 and 16: the app settings screen (language, push notifications on/off). */
@RunWith(RobolectricTestRunner.class)
public class AppSettingActivityTest {
    /**
     * Set once for the class; the snapshot helpers and the per-test sign-in read it.
     */
    private static StubServer server;
    private Application app;

    @BeforeClass
    public static void startServer() throws Exception {
        server = Backend.server();
    }

    @Before
    public void signIn() throws Exception {
        Backend.server();
        app = RuntimeEnvironment.getApplication();
        MenuTestSession.signIn(app, server);
        // The saved push token is what the server later records when the device registers again.
        SessionStorageKt.saveFirebaseToken(app, "fcm-token-1");
    }

    @Test
    public void choosingThaiSavesItAndRestartsTheAppInThai() throws Exception {
        AppSettingActivity settings = Robolectric.buildActivity(AppSettingActivity.class).setup().get();
        LinearLayout languages = settings.findViewById(R.id.llLanguage);
        // The first language row starts out selected.
        assertEquals(View.VISIBLE, languages.getChildAt(0).findViewById(R.id.ivSelection).getVisibility());

        languages.getChildAt(1).performClick();
        // Changing the language asks for confirmation first; the positive button saves the choice
        // and the screen then finishes.
        latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Backend.await(settings::isFinishing);
        // The server keeps the setting as a JSON string inside the userSetting object, so a
        // substring check on that string is enough.
        assertTrue(setting(serverSetting()).contains("\"code\":\"th\""));
        assertEquals("th", SessionStorageKt.loadUserSetting(app).parseSetting().code);

        // The app restarts through an intent that carries isNavigatedToSetting. A MainActivity
        // built from that intent switches to the new locale and reopens the settings screen.
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertTrue(restart.getBooleanExtra("isNavigatedToSetting", false));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        assertEquals("th", USparkProApplication.getCurrentLocale().getLanguage());
        assertEquals(AppSettingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The menu sections come from the backend. Four children means all of them are built, so
        // the first header can be read in Thai.
        Backend.await(() -> ((LinearLayout) main.findViewById(R.id.llMenu)).getChildCount() == 4);
        LinearLayout sections = main.findViewById(R.id.llMenu);
        assertTrue(((TextView) sections.getChildAt(0).findViewById(R.id.tvMenuHeaderTitle)).getText().toString().startsWith("ตารางเวลา"));
    }

    @Test
    public void aRefusedSaveOffersRetryOrDiscard() throws Exception {
        // A wrong API key makes the server refuse the save. The headers are applied again so that
        // the existing session token goes out together with the bad key.
        ApiConfig.setApiKey("not-the-key");
        ApiConfig.ApiSetup.applyHeaders(SessionStorageKt.loadAuthenticationInformation(app).getToken());
        AppSettingActivity settings = Robolectric.buildActivity(AppSettingActivity.class).setup().get();
        // Leaving the screen is what triggers the save.
        settings.onBackPressed();
        // A ProgressDialog is also an AlertDialog, so the wait skips it until the error dialog
        // appears.
        Backend.await(() -> latestDialog() != null && !(latestDialog() instanceof ProgressDialog));
        assertEquals("You are not allowed to do this.", shadowOf(latestDialog()).getMessage().toString());
        // The negative button discards the change, and the screen finishes without saving.
        latestDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Backend.await(settings::isFinishing);
    }

    @Test
    public void pushSwitchUnregistersAndRegistersThisDevice() throws Exception {
        AppSettingActivity settings = Robolectric.buildActivity(AppSettingActivity.class).setup().get();
        Switch push = settings.findViewById(R.id.swPushNotification);
        assertTrue(push.isChecked());

        // The first tap on the row turns push off, both in local storage and on the server.
        settings.findViewById(R.id.rlPushNotification).performClick();
        Backend.await(() -> !SessionStorageKt.loadUserSetting(app).parseSetting().pushNotification);
        assertTrue(setting(serverSetting()).contains("\"pushNotification\":false"));

        settings.findViewById(R.id.rlPushNotification).performClick();
        // The second tap registers the device with the server again; the wait lasts until exactly
        // one registration is recorded.
        Backend.await(() -> server.stateSnapshot().getAsJsonObject("_runtime").getAsJsonArray("pushRegistrations").size() == 1);
        JsonObject registration = server.stateSnapshot().getAsJsonObject("_runtime").getAsJsonArray("pushRegistrations").get(0).getAsJsonObject();
        assertEquals("device-1", registration.get("uuid").getAsString());
        assertEquals("fcm-token-1", registration.get("token").getAsString());
        // The local flag is awaited separately from the server's record.
        Backend.await(() -> SessionStorageKt.loadUserSetting(app).parseSetting().pushNotification);
    }

    @Test
    public void aFailedUnregisterPutsTheSwitchBack() throws Exception {
        // An empty device id makes the unregister call fail.
        SessionStorageKt.saveDeviceId(app, "");
        AppSettingActivity settings = Robolectric.buildActivity(AppSettingActivity.class).setup().get();
        Switch push = settings.findViewById(R.id.swPushNotification);
        settings.findViewById(R.id.rlPushNotification).performClick();
        Backend.await(() -> latestDialog() != null && !(latestDialog() instanceof ProgressDialog));
        // After the failure the switch is back on and the error dialog stays open.
        assertTrue(push.isChecked());
        assertTrue(latestDialog().isShowing());
    }

    /**
     * Returns the dialog shown most recently, which may be a progress dialog.
     */
    private static AlertDialog latestDialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static JsonObject serverSetting() {
        return server.stateSnapshot().getAsJsonObject("userSetting");
    }

    private static String setting(JsonObject userSetting) {
        return userSetting.get("setting").getAsString();
    }
}
