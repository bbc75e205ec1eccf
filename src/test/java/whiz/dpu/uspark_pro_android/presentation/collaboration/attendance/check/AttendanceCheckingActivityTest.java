/*
 * Tests the attendance-checking screen against the backend server. The cases cover loading a
 * session's roster, sending the ultrasonic signal and reacting to check-ins pushed from the
 * server, showing a chirp start error, computing the signing-certificate fingerprint, and saving a
 * session edited by hand. Each test opens the screen through open(), which keeps the
 * ActivityController in a field, and close() tears that activity down after the test, so every
 * test must call open(). signIn() runs before each test and keeps the server object, so a test can
 * push check-ins and later read the saved state.
 */
package whiz.dpu.uspark_pro_android.presentation.collaboration.attendance.check;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;
import unnamed.AppSignatures;
import whiz.dpu.uspark_pro_android.Backend;
import whiz.dpu.uspark_pro_android.prd.R;

@RunWith(RobolectricTestRunner.class)
public class AttendanceCheckingActivityTest {
    /**
     * Server object from Backend.server(). Tests push ultrasonic check-ins through it and read
     * saved attendance back with stateSnapshot().
     */
    private StubServer server;
    /**
     * Set by open() and used by close(), so it must be assigned before each test ends.
     */
    private ActivityController<AttendanceCheckingActivity> controller;

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.server();
    }

    @Before
    public void signIn() throws Exception {
        server = Backend.server();
        Backend.signIn();
    }

    @After
    public void close() {
        // Ends the screen that open() built before the next test builds another.
        controller.pause().stop().destroy();
    }

    /** Job 35: the chirp goes out, and a student's check-in arriving over the socket turns that student present. */
    @Test
    public void ultrasonicCheckInOverTheSocketMarksTheStudentPresent() throws Exception {
        Activity activity = open(new Intent().putExtra("classId", 501L));
        // The roster of class 501 has loaded when four students show as absent and none has
        // checked in yet.
        Backend.await(() -> "4".equals(text(activity, R.id.tvAbsent)));
        controller.pause().resume(); // onPause closes the chirp instance; the resume builds a new one

        activity.findViewById(R.id.cvUltrasonic).performClick();
        // The first dialog asks for confirmation. Its positive button starts the chirp, and idling
        // the main looper lets the signal dialog that follows be shown.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog signal = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(signal.isShowing() && signal.findViewById(R.id.ivAnimation) != null);
        // Four seconds on the main looper's clock cover the signal dialog's timed close, so the
        // dialog must be gone afterward.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(!signal.isShowing());

        // Student 1005 is also in class 502: a check-in to that class changes nothing here.
        Backend.await(() -> server.ultrasonic(1005, 502) > 0);
        // This is the only check-in for class 501, so present goes from 0 to 1 and absent from 4
        // to 3.
        server.ultrasonic(1004, 501);
        Backend.await(() -> "1".equals(text(activity, R.id.tvPresent)));
        assertEquals("3", text(activity, R.id.tvAbsent));
        RecyclerView students = activity.findViewById(R.id.rvStudent);
        // The second row of the list is the one expected to show the ultrasonic icon after this
        // check-in.
        assertEquals(android.view.View.VISIBLE, students.getChildAt(1).findViewById(R.id.ivUltrasonic).getVisibility());
    }

    /** The signal dialog's timed close comes while the app is in the background. */
    @Test
    public void signalDialogClosesWhileTheAppIsInTheBackground() {
        Activity activity = open(new Intent().putExtra("classId", 501L));
        activity.findViewById(R.id.cvUltrasonic).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog signal = ShadowAlertDialog.getLatestAlertDialog();
        // Pausing and stopping before idling makes the dialog's delayed close fire while the
        // activity is in the background. After start and resume, the dialog must still be closed.
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        controller.start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!signal.isShowing());
    }

    /** A chirp that cannot start greys the ultrasonic card, which then tells the error code. */
    @Test
    public void chirpErrorIsShownOnTheUltrasonicCard() {
        // An unparseable config is set before the screen opens so the chirp cannot start. The
        // finally block clears it so the later tests get a chirp that starts.
        System.setProperty("chirp.config", "not a config!");
        try {
            Activity activity = open(new Intent().putExtra("classId", 501L));
            activity.findViewById(R.id.cvUltrasonic).performClick();
            // Clicking the card shows an alert whose title carries the error code.
            assertEquals("Ultrasonic error (2)", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        } finally {
            System.clearProperty("chirp.config");
        }
    }

    /** The Chirp keys are asked for with the fingerprint of the app's signing certificate: its SHA digest, two hex digits a byte. */
    @Test
    public void chirpKeysAreAskedForWithTheCertificateFingerprint() {
        SigningInfo signing = new SigningInfo();
        // Replaces the package's signing info with a single two-byte signature, so the fingerprint
        // is computed from exactly those bytes.
        shadowOf(signing).setSignatures(new Signature[] {new Signature(new byte[] {0x30, (byte) 0x82})});
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).signingInfo = signing;
        Activity activity = open(new Intent().putExtra("classId", 501L));
        // The expected value has 40 upper-case hex digits: 20 digest bytes at two digits each.
        assertEquals("569493294998A3A5F470F112FC44D3BA4C1E62CB", AppSignatures.getAppSignature(activity));
    }

    /** Job 36: a session is marked by hand and saved with each student's status and method. */
    @Test
    public void editedSessionIsSavedWithEachStatusAndMethod() throws Exception {
        Activity activity = open(new Intent().putExtra("classId", 501L).putExtra("sessionId", 9002L).putExtra("title", "Session 2"));
        // Session 9002 opens with its saved statuses, and three students are already present.
        Backend.await(() -> "3".equals(text(activity, R.id.tvPresent)));
        RecyclerView students = activity.findViewById(R.id.rvStudent);

        students.getChildAt(2).performClick(); // 1005, absent in session 2
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping tvLate in the status dialog moves 1005 from absent to late, so late becomes 1
        // and absent 0.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tvLate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", text(activity, R.id.tvLate));
        assertEquals("0", text(activity, R.id.tvAbsent));

        activity.findViewById(R.id.tvSave).performClick();
        // Saving ends with the activity finishing and its result set to RESULT_OK.
        Backend.await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        JsonObject statuses = null;
        // Scans the server's attendance array for the record of session 9002. Its statuses map
        // each student id to a pair of status and method.
        for (com.google.gson.JsonElement session : server.stateSnapshot().getAsJsonArray("attendance")) {
            if (session.getAsJsonObject().get("sessionId").getAsLong() == 9002L) statuses = session.getAsJsonObject().getAsJsonObject("statuses");
        }
        // 1005, edited in this test, is stored with method "m", while 1004, left untouched, keeps
        // "PRESENT" with "u".
        assertEquals("[\"LATE\",\"m\"]", statuses.get("1005").toString());
        assertEquals("[\"PRESENT\",\"u\"]", statuses.get("1004").toString());
    }

    private Activity open(Intent intent) {
        // Adds the course code and section that every test needs. setup() runs create, start and
        // resume, so the returned activity is already on screen.
        intent.setClass(RuntimeEnvironment.getApplication(), AttendanceCheckingActivity.class);
        controller = Robolectric.buildActivity(AttendanceCheckingActivity.class, intent.putExtra("courseCode", "CS101").putExtra("section", "1")).setup();
        return controller.get();
    }

    private static String text(Activity activity, int id) {
        // Casts the view to TextView, so an id that names any other kind of view throws
        // ClassCastException.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
