/*
 * Robolectric tests of MyFirebaseMessagingService. They check that a new push token is saved and
 * registered with the StubServer. They also check that a data message becomes a notification, and
 * that its tap through NotificationActivity opens the start screen and the message's link. The
 * server is reset in @BeforeClass and again before each test, so registrations() sees only the
 * current test's entries. Notifications and the intents their PendingIntents wrap are read back
 * from Robolectric shadows.
 */
package whiz.dpu.uspark_pro_android.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonArray;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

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
import whiz.dpu.uspark_pro_android.MenuTestSession;
import whiz.dpu.uspark_pro_android.presentation.welcome.WelcomeActivity;

/** Job 18: push notifications received, shown and opened; the push token saved and registered. */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {
    private static StubServer server;
    private Application app;
    private MyFirebaseMessagingService service;

    @BeforeClass
    public static void startServer() throws Exception {
        server = Backend.server();
    }

    @Before
    public void signIn() throws Exception {
        // The reset matters here; the returned server is the one already held in the field.
        Backend.server();
        app = RuntimeEnvironment.getApplication();
        MenuTestSession.signIn(app, server);
        // setupService creates the service and runs onCreate, so its callbacks can be called
        // directly.
        service = Robolectric.setupService(MyFirebaseMessagingService.class);
    }

    @Test
    public void aNewTokenIsSavedAndRegistered() throws Exception {
        service.onNewToken("fcm-token-2");
        assertEquals("fcm-token-2", SessionStorageKt.loadFirebaseToken(app));
        // The saved token is checked at once, but the registration is awaited because it reaches
        // the server only after the app's request completes.
        Backend.await(() -> registrations().size() == 1);
        assertEquals("fcm-token-2", registrations().get(0).getAsJsonObject().get("token").getAsString());
        // The uuid is the device id that MenuTestSession stored.
        assertEquals("device-1", registrations().get(0).getAsJsonObject().get("uuid").getAsString());
    }

    @Test
    public void aMessageIsNotifiedAndItsTapOpensTheAppAndTheLink() {
        service.onMessageReceived(new RemoteMessage.Builder("app").addData("title", "Room changed")
                .addData("body", "CS101 moves to IT-401.").addData("deeplink", "https://www.university.example/news/1").build());
        List<Notification> notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // One message yields exactly one posted notification.
        assertEquals(1, notifications.size());
        Notification notification = notifications.get(0);
        assertEquals("Room changed", shadowOf(notification).getContentTitle().toString());
        assertEquals("CS101 moves to IT-401.", shadowOf(notification).getContentText().toString());

        // a device refuses a PendingIntent without a mutability flag from target 31 on (Robolectric does not)
        assertTrue(app.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.S
                || (shadowOf(notification.contentIntent).getFlags() & (PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_MUTABLE)) != 0);

        // The intent inside the PendingIntent is what a tap delivers; building
        // NotificationActivity with it replays that tap.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        NotificationActivity opened = Robolectric.buildActivity(NotificationActivity.class, tap).setup().get();
        // the most recently started first: the link over the start screen
        assertEquals("https://www.university.example/news/1", shadowOf(app).getNextStartedActivity().getDataString());
        // Popped second, the start screen is WelcomeActivity.
        assertEquals(WelcomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // NotificationActivity closes itself once both screens are started.
        assertTrue(opened.isFinishing());
    }

    /** Two messages before either is tapped: each notification keeps its own link. */
    @Test
    public void eachNotificationOpensItsOwnLink() {
        // A set because the order in which notifications come back is not checked.
        Set<String> links = new HashSet<>();
        for (String link : List.of("https://www.university.example/news/1", "https://www.university.example/news/2")) {
            // Both messages are posted before either is read; if the second replaced the first
            // one's extras, the set below would hold a single link.
            service.onMessageReceived(new RemoteMessage.Builder("app").addData("title", link).addData("deeplink", link).build());
        }
        for (Notification notification : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            // The link travels in an extra named deepLink, with a capital L, unlike the message's
            // data key deeplink.
            links.add(shadowOf(notification.contentIntent).getSavedIntent().getStringExtra("deepLink"));
        }
        assertEquals(Set.of("https://www.university.example/news/1", "https://www.university.example/news/2"), links);
    }

    private static JsonArray registrations() {
        // The server records push registrations under _runtime as a JSON array of objects carrying
        // token and uuid.
        return server.stateSnapshot().getAsJsonObject("_runtime").getAsJsonArray("pushRegistrations");
    }
}
