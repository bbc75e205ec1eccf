/*
 * Opens the attendance summary for class 501 after signing in. It checks the subtitle built from
 * course code and section, then the present, late and absent counts shown in one student's row.
 * The wait for four rows makes sure the list has been filled from the server before any row is
 * read.
 */
package whiz.dpu.uspark_pro_android.presentation.collaboration.attendance.info;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;


import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import whiz.dpu.uspark_pro_android.Backend;
import whiz.dpu.uspark_pro_android.prd.R;

/** Job 37: each student's present/late/absent counts over the class's sessions. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceInfoActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.server();
    }

    @Test
    public void listsEachStudentsCounts() throws Exception {
        Backend.signIn();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AttendanceInfoActivity.class)
                .putExtra("classId", 501L).putExtra("courseCode", "CS101").putExtra("section", "1");
        AttendanceInfoActivity activity = Robolectric.buildActivity(AttendanceInfoActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvAttendanceInfo);
        Backend.await(() -> list.getChildCount() == 4);

        // The subtitle is the course code followed by the section in parentheses.
        assertEquals("CS101 (1)", ((TextView) activity.findViewById(R.id.tvSubTitle)).getText().toString());
        // The second row is read as student 1004: one session present, one late, none absent.
        View student1004 = list.getChildAt(1);
        assertEquals("1", ((TextView) student1004.findViewById(R.id.tvPresent)).getText().toString());
        assertEquals("1", ((TextView) student1004.findViewById(R.id.tvLate)).getText().toString());
        assertEquals("0", ((TextView) student1004.findViewById(R.id.tvAbsent)).getText().toString());
    }
}
