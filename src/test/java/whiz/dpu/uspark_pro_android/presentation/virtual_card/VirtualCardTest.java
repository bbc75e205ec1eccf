/*
 * Tests the virtual staff card screen and its QR-code screen after MenuTestSession sets up a
 * session. The card test adds an accelerometer, feeds it a tilt, reads the alpha and translation
 * the card derives, and then opens the QR screen. The QR tests decode the shown bitmap with ZXing
 * and compare it with the content the server last issued. They also run the countdown on the main
 * looper's clock until a new code is fetched, check that destroying the screen stops the
 * countdown, and check the alert shown when the server refuses the API key.
 */
package whiz.dpu.uspark_pro_android.presentation.virtual_card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.time.Duration;
import java.util.Map;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

import stubserver.StubServer;
import unnamed.ApiConfig;
import unnamed.SessionStorageKt;
import whiz.dpu.uspark_pro_android.Backend;
import whiz.dpu.uspark_pro_android.MenuTestSession;
import whiz.dpu.uspark_pro_android.prd.R;

/** Jobs 13 and 14: the virtual staff card and its time-limited QR code. */
@RunWith(RobolectricTestRunner.class)
public class VirtualCardTest {
    /**
     * Set once per class from the first Backend.server() call. Both lastQrCode and the sign-in
     * before each test read it.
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
    }

    @Test
    public void cardShowsTheInstructorAndFollowsTheTilt() throws Exception {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // The sensor and the accelerometer feature are both added before the activity is built, so
        // they exist when the card registers its listeners.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER, true);
        ActivityController<VirtualCardActivity> controller = Robolectric.buildActivity(VirtualCardActivity.class).setup();
        VirtualCardActivity card = controller.get();
        assertEquals("IT1001", ((TextView) card.findViewById(R.id.tvCode)).getText().toString());

        // listeners are registered again after a pause that is not followed by a stop
        controller.pause().resume();
        // tilt(4f) gives y = 4, so the expected alpha is (1.90735 + 4) / 11.71735, about 0.504,
        // within 0.001.
        shadowOf(sensors).sendSensorEventToListeners(tilt(4f));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals((1.90735f + 4f) / 11.71735f, card.findViewById(R.id.ivLine).getAlpha(), 0.001f);
        // The card is also expected to move vertically with the tilt.
        assertNotEquals(0f, card.findViewById(R.id.cvContainer).getTranslationY());

        card.findViewById(R.id.cvQrCode).performClick();
        assertEquals(VirtualCardQRCodeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void qrCodeHoldsTheServersContentAndIsRenewedWhenTheCountdownEnds() throws Exception {
        VirtualCardQRCodeActivity qr = Robolectric.buildActivity(VirtualCardQRCodeActivity.class).setup().get();
        Backend.await(() -> ((ImageView) qr.findViewById(R.id.ivQRCode)).getDrawable() != null);
        // The content the server issued for the first code; the decoded bitmap must match it
        // exactly.
        String first = lastQrCode();
        assertEquals(first, decode(qr));
        int start = Integer.parseInt(text(qr, R.id.tvCountdown));
        // Read right after the image is drawn, the countdown stands at 119 or more.
        assertTrue(start >= 119);

        // Thirty seconds on the looper's clock must lower the count by exactly 30; for example,
        // 120 becomes 90.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(start - 30, Integer.parseInt(text(qr, R.id.tvCountdown)));
        assertEquals("seconds", text(qr, R.id.tvSecond));

        // Together with the earlier 30, idling start minus 29 more seconds moves the clock start +
        // 1 seconds in all, one past zero. The wait then needs both new server content and a count
        // restarted at 119 or more.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(start - 29));
        Backend.await(() -> !first.equals(lastQrCode()) && Integer.parseInt(text(qr, R.id.tvCountdown)) >= 119);
        assertEquals(lastQrCode(), decode(qr));
    }

    @Test
    public void closingTheQrScreenStopsItsCountdown() throws Exception {
        ActivityController<VirtualCardQRCodeActivity> controller = Robolectric.buildActivity(VirtualCardQRCodeActivity.class).setup();
        VirtualCardQRCodeActivity qr = controller.get();
        Backend.await(() -> ((ImageView) qr.findViewById(R.id.ivQRCode)).getDrawable() != null);
        String left = text(qr, R.id.tvCountdown);
        // After destroy, 30 seconds of looper time must leave the shown count unchanged.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(left, text(qr, R.id.tvCountdown));
    }

    @Test
    public void aRefusedRequestShowsTheError() throws Exception {
        // A key the server does not accept is put into the request headers along with the stored
        // token. The QR request is then refused, and the alert shows the server's message.
        ApiConfig.setApiKey("not-the-key");
        ApiConfig.ApiSetup.applyHeaders(SessionStorageKt.loadAuthenticationInformation(app).getToken());
        Robolectric.buildActivity(VirtualCardQRCodeActivity.class).setup();
        Backend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("You are not allowed to do this.", shadowOf(dialog).getMessage().toString());
    }

    private static SensorEvent tilt(float y) {
        // Builds an accelerometer event with x = 0, z = 9.8 and the given y.
        return SensorEventBuilder.newBuilder(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER), new float[]{0f, y, 9.8f}).build();
    }

    private static String lastQrCode() {
        // Reads the content of the most recent QR code from the runtime part of the server's
        // state.
        return server.stateSnapshot().getAsJsonObject("_runtime").getAsJsonObject("lastQrCode").get("content").getAsString();
    }

    private static String decode(VirtualCardQRCodeActivity qr) throws Exception {
        // Copies every pixel of the drawn QR bitmap and decodes it with PURE_BARCODE. That hint
        // expects an unrotated code with only a plain margin around it.
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.ivQRCode)).getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))), Map.of(DecodeHintType.PURE_BARCODE, true)).getText();
    }

    private static String text(VirtualCardQRCodeActivity qr, int id) {
        return ((TextView) qr.findViewById(id)).getText().toString();
    }
}
