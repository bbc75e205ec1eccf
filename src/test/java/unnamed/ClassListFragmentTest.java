/*
 * Checks the Class tab of the main screen under Robolectric against the test backend. After
 * signing in through the collaboration helper, it selects the tab, waits for three class rows and
 * confirms that the first row shows CS101 and section 1. Tapping that row must start the class
 * detail screen, carrying the class id and member count as extras.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static whiz.dpu.uspark_pro_android.presentation.collaboration.Collab.texts;

import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import whiz.dpu.uspark_pro_android.Backend;
import whiz.dpu.uspark_pro_android.prd.R;
import whiz.dpu.uspark_pro_android.presentation.collaboration.Collab;
import whiz.dpu.uspark_pro_android.presentation.collaboration.activity.ClassDetailActivity;
import whiz.dpu.uspark_pro_android.presentation.main.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class ClassListFragmentTest {

    @BeforeClass
    public static void backend() throws Exception {
        Backend.server();
    }

    /** Job 27: a beta user's Class tab shows the term's classes from v1/classes; tapping one opens its detail. */
    @Test
    public void classTabListsClassesAndOpensOne() throws Exception {
        Collab.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bnvTab)).setSelectedItemId(R.id.tabClass);
        // The tab's fragment and its list are created only after the tab is selected, so the list
        // is awaited before use.
        Backend.await(() -> main.findViewById(R.id.rvClass) != null);
        RecyclerView rvClass = main.findViewById(R.id.rvClass);
        // Rows arrive from the backend after the list exists; three children is the seeded class
        // count.
        Backend.await(() -> rvClass.getChildCount() == 3);
        assertTrue(texts(rvClass.getChildAt(0)).containsAll(java.util.Arrays.asList("CS101", "1")));

        rvClass.getChildAt(0).performClick();
        // The application's shadow records activities started from any context, including the row
        // click.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ClassDetailActivity.class.getName(), intent.getComponent().getClassName());
        // 501 and 5 are the seeded class id and its member total. The 0 defaults mean a missing
        // extra fails these checks.
        assertEquals(501L, intent.getLongExtra("id", 0));
        assertEquals(5, intent.getIntExtra("allMemberCount", 0));
    }
}
