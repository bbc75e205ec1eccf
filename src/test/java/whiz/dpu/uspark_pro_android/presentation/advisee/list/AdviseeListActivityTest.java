package whiz.dpu.uspark_pro_android.presentation.advisee.list;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;
import unnamed.Student;
import whiz.dpu.uspark_pro_android.Backend;
import whiz.dpu.uspark_pro_android.prd.R;
import whiz.dpu.uspark_pro_android.presentation.advisee.info.menu.AdviseeMenuActivity;

/**
 * Covers the advisee list: status tabs, batch headers, keyword filtering and opening the menu.
 */
@RunWith(RobolectricTestRunner.class)
public class AdviseeListActivityTest {

    /** The stand-in backend, reset by the last signIn. */
    public static StubServer server;

    /** Resets the backend and signs the seed instructor in. */
    public static void signIn() throws Exception {
        // Order matters: the server must exist before signing in against it.
        server = Backend.server();
        Backend.signIn();
    }

    /** The texts of the list's rows: a batch header or "code name". */
    public static List<String> rows(Activity activity, int listId) {
        // Only attached children are read, so rows scrolled out of view are left out.
        RecyclerView list = activity.findViewById(listId);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Header rows carry tvBatch and student rows do not, which is how the two kinds are
            // told apart.
            TextView batch = list.getChildAt(i).findViewById(R.id.tvBatch);
            rows.add(batch != null ? batch.getText().toString()
                    : ((TextView) list.getChildAt(i).findViewById(R.id.tvStudentCode)).getText() + " "
                    + ((TextView) list.getChildAt(i).findViewById(R.id.tvStudentName)).getText());
        }
        return rows;
    }

    /** Signs in, opens the advisee list and taps the advisee with this code (first tab): the menu's intent. */
    public static Intent openAdvisee(String code) throws Exception {
        // Every call resets the server, so any state set up before this call is lost.
        signIn();
        Activity activity = Robolectric.buildActivity(AdviseeListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvAdvisee);
        Backend.await(() -> list.getChildCount() > 0);
        List<String> rows = rows(activity, R.id.rvAdvisee);
        // The strings and the list children share indices, since both come from getChildAt.
        for (int i = 0; i < rows.size(); i++) {
            // The trailing space keeps one code from matching a longer code that starts with it.
            if (rows.get(i).startsWith(code + " ")) list.getChildAt(i).findViewById(R.id.llParent).performClick();
        }
        // This is null when no row matched the code.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Before
    public void setUp() throws Exception {
        signIn();
    }

    @Test
    public void listsAdviseesOfTheSelectedStatusFiltersByKeywordAndOpensTheMenu() throws Exception {
        Activity activity = Robolectric.buildActivity(AdviseeListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvAdvisee);
        Backend.await(() -> list.getChildCount() > 0);

        // First tab "Normal" (GPA 2.00-4.00), grouped under the batch headers.
        assertEquals(List.of("63", "63010001 ANAN", "64", "64010003 CHAIWAT"), rows(activity, R.id.rvAdvisee));

        // "Probation" also takes a student with no credit and a GPA below 2.00.
        ((RadioButton) activity.findViewById(1)).setChecked(true);
        // Asserted without waiting, so changing the tab must filter at once.
        assertEquals(List.of("63", "63010002 BENJAMAS", "66", "66010007 KITTIPONG"), rows(activity, R.id.rvAdvisee));

        // A keyword starting with a digit matches the start of the student code.
        ((EditText) activity.findViewById(R.id.etSearch)).setText("6601");
        // The Probation tab stays selected: the keyword narrows the current tab's list.
        assertEquals(List.of("66", "66010007 KITTIPONG"), rows(activity, R.id.rvAdvisee));

        // Child 0 is the "66" header, so child 1 is the student.
        list.getChildAt(1).findViewById(R.id.llParent).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AdviseeMenuActivity.class.getName(), next.getComponent().getClassName());
        // The menu gets the advisee's id, 1007, through the "advisee" extra, not the student code.
        assertEquals(1007L, ((Student) next.getParcelableExtra("advisee")).id);
    }
}
