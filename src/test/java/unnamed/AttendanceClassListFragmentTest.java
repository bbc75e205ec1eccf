/*
 * Drives the class detail screen under Robolectric against the test backend. It opens class 501,
 * switches to the Attendance tab and checks the summary percentages and the session rows. It then
 * runs a new attendance check through to a saved result and checks that the list reloads with the
 * new counts. The server is fetched once for the class and again before each test, and each test
 * signs in afresh.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import whiz.dpu.uspark_pro_android.Backend;
import whiz.dpu.uspark_pro_android.prd.R;
import whiz.dpu.uspark_pro_android.presentation.collaboration.activity.ClassDetailActivity;
import whiz.dpu.uspark_pro_android.presentation.collaboration.attendance.check.AttendanceCheckingActivity;

/** Job 34: a class's Attendance tab lists its sessions under the present/late/absent summary. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceClassListFragmentTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.server();
    }

    @Before
    public void signIn() throws Exception {
        Backend.server();
        Backend.signIn();
    }

    @Test
    public void showsSummaryAndSessionsThenASavedCheck() throws Exception {
        // The extras name class 501 with its course and section, the class the seeded sessions
        // belong to.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ClassDetailActivity.class)
                .putExtra("id", 501L).putExtra("courseCode", "CS101").putExtra("sectionNumber", "1");
        ClassDetailActivity host = Robolectric.buildActivity(ClassDetailActivity.class, open).setup().get();
        ((BottomNavigationView) host.findViewById(R.id.bnvClassDetail)).setSelectedItemId(R.id.tabAttendance);
        // The list and its adapter exist only after the tab's fragment has loaded, so the test
        // waits for both before reading any rows.
        Backend.await(() -> host.findViewById(R.id.rvAttendanceClass) != null
                && ((RecyclerView) host.findViewById(R.id.rvAttendanceClass)).getAdapter() != null);
        RecyclerView list = host.findViewById(R.id.rvAttendanceClass);

        // Seed: two sessions of CS101, 8 checks: 5 present, 1 late, 2 absent.
        assertEquals("62%", text(host, R.id.tvPresentPercent));
        // Worked from the seed: 5/8 is 62.5 and is shown as 62%, 1/8 is 12.5 and is shown as 12%,
        // and 2/8 is 25%. The shown values therefore add to 99, not 100.
        assertEquals("12%", text(host, R.id.tvLatePercent));
        assertEquals("25%", text(host, R.id.tvAbsentPercent));
        // Three rows: the add row at position 0 and the two seeded sessions.
        assertEquals(3, list.getAdapter().getItemCount());
        // Child 1 is the first session after the add row, and it is Session 2, so the
        // higher-numbered session is listed first.
        assertEquals("Session 2", ((TextView) list.getChildAt(1).findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("3", ((TextView) list.getChildAt(1).findViewById(R.id.tvPresent)).getText().toString());

        // The add row opens a new check; marking every student present and saving returns RESULT_OK, and the list reloads.
        list.getChildAt(0).performClick();
        // The started intent is taken from the host's shadow because the host receives the result
        // later through that same shadow.
        ShadowActivity shadowHost = shadowOf(host);
        Intent check = shadowHost.getNextStartedActivity();
        assertEquals(AttendanceCheckingActivity.class.getName(), check.getComponent().getClassName());
        // The controller is kept so the checking screen can be taken through pause, stop and
        // destroy once it finishes, before the result reaches the host.
        ActivityController<AttendanceCheckingActivity> controller = Robolectric.buildActivity(AttendanceCheckingActivity.class, check).setup();
        Activity checking = controller.get();
        // An absent count of 4 shows that the student list has loaded; the four ids marked next
        // are those four absent students.
        Backend.await(() -> "4".equals(text(checking, R.id.tvAbsent)));
        // The dialog's listener is called directly on the activity, without opening the dialog.
        for (long studentId : new long[]{1003, 1004, 1005, 1006}) {
            ((AttendanceCheckingDialog.AttendanceListener) checking).onAttendanceSelected(studentId, "PRESENT");
        }
        checking.findViewById(R.id.tvSave).performClick();
        // Saving finishes the screen only after the request, so the result code is read once it is
        // finishing.
        Backend.await(checking::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(checking).getResultCode());
        controller.pause().stop().destroy();
        // Hands RESULT_OK back to the host as if the checking screen had returned, which starts
        // the reload awaited next.
        shadowHost.receiveResult(check, Activity.RESULT_OK, null);
        // The saved check adds a fourth row. Child 1 is now that new session, with all four
        // students present and none absent.
        Backend.await(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("4", ((TextView) list.getChildAt(1).findViewById(R.id.tvPresent)).getText().toString());
        assertEquals("0", ((TextView) list.getChildAt(1).findViewById(R.id.tvAbsent)).getText().toString());
    }

    /**
     * Reads a TextView's text by id; a view of another type fails the cast.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
