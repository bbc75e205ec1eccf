/*
 * Exercises the Member tab of the class detail screen for class 501. It waits for the member list,
 * checks the section titles and a student id, filters by a search word, and switches between
 * grouping by batch and by faculty. Group titles are collected by keeping only the rows whose
 * adapter view type is the title type.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static whiz.dpu.uspark_pro_android.presentation.collaboration.Collab.texts;

import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import whiz.dpu.uspark_pro_android.Backend;
import whiz.dpu.uspark_pro_android.prd.R;
import whiz.dpu.uspark_pro_android.presentation.collaboration.Collab;
import whiz.dpu.uspark_pro_android.presentation.collaboration.activity.ClassDetailActivity;

@RunWith(RobolectricTestRunner.class)
public class ClassMemberFragmentTest {

    @BeforeClass
    public static void backend() throws Exception {
        Backend.server();
    }

    /** Job 33: the Member tab lists v1/classes/501/members by section; search filters them; by batch groups students by id prefix. */
    @Test
    public void membersAreListedSearchedAndGrouped() throws Exception {
        Collab.signIn();
        ClassDetailActivity activity = Robolectric.buildActivity(ClassDetailActivity.class, Collab.classDetail(501)).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.bnvClassDetail)).setSelectedItemId(R.id.tabMember);
        Backend.await(() -> activity.findViewById(R.id.rvMember) != null);
        RecyclerView rvMember = activity.findViewById(R.id.rvMember);
        // Seven items: two section titles, one instructor and four students.
        Backend.await(() -> rvMember.getAdapter().getItemCount() == 7);
        // Titles carry their counts in brackets, and student rows show the student id.
        assertTrue(texts(rvMember).containsAll(Arrays.asList("Instructors (1)", "Students (4)", "64010003")));

        ((EditText) activity.findViewById(R.id.etSearch)).setText("wongsa");
        // The search filters at once, with no wait: one student matches, and the instructor
        // section disappears because it has no match.
        assertEquals(Arrays.asList("Students (1)"), titles(rvMember));
        ((EditText) activity.findViewById(R.id.etSearch)).setText("");

        // By batch, students split two and two by id prefix, so an id such as 64010003 falls under
        // Batch 64. Instructors stay a group of their own.
        activity.findViewById(R.id.rbByBatch).performClick();
        assertEquals(Arrays.asList("Instructors (1)", "Batch 64 (2)", "Batch 65 (2)"), titles(rvMember));
        // By faculty, all four students share one group.
        activity.findViewById(R.id.rbByFaculty).performClick();
        assertEquals(Arrays.asList("Instructors (1)", "Faculty of Information Technology (4)"), titles(rvMember));
    }

    /**
     * Walks only the attached children and treats child indexes as adapter positions, so it
     * expects every row to be on screen.
     */
    private static java.util.List<String> titles(RecyclerView rv) {
        java.util.List<String> out = new java.util.ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (rv.getAdapter().getItemViewType(i) == ClassMemberAdapter.ViewType.TITLE.code) out.addAll(texts(rv.getChildAt(i)));
        }
        return out;
    }
}
