/*
 * Walks through the advisee search screen from start to end. It signs in, taps the search icon on
 * the advisee list, builds the search screen from the intent that tap started, and waits for the
 * loading dialog to close. It then types into the SearchView's inner EditText and reads the result
 * rows with the list test's rows helper. It checks that a blank query shows nothing, that a Thai
 * name fragment and a digit-led code fragment each filter the list, and that tapping a result
 * opens the advisee menu and finishes the search screen.
 */
package whiz.dpu.uspark_pro_android.presentation.advisee.list.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static whiz.dpu.uspark_pro_android.ScreenViews.find;
import static whiz.dpu.uspark_pro_android.presentation.advisee.list.AdviseeListActivityTest.rows;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.widget.EditText;
import android.widget.ImageView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.Student;
import whiz.dpu.uspark_pro_android.Backend;
import whiz.dpu.uspark_pro_android.prd.R;
import whiz.dpu.uspark_pro_android.presentation.advisee.info.menu.AdviseeMenuActivity;
import whiz.dpu.uspark_pro_android.presentation.advisee.list.AdviseeListActivity;
import whiz.dpu.uspark_pro_android.presentation.advisee.list.AdviseeListActivityTest;

@RunWith(RobolectricTestRunner.class)
public class AdviseeSearchActivityTest {

    @Test
    public void searchesByNameOrCodeShowsNothingForABlankQueryAndOpensTheAdvisee() throws Exception {
        AdviseeListActivityTest.signIn();
        Activity list = Robolectric.buildActivity(AdviseeListActivity.class).setup().get();
        list.findViewById(R.id.ivSearch).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(AdviseeSearchActivity.class, intent).setup().get();
        // The loading dialog closes once the advisees have come.
        Backend.await(() -> !((AdviseeSearchActivity) activity).getLoadingDialog().isShowing());
        // The user opens the search box with its search button and types into its text field.
        SearchView box = activity.findViewById(R.id.svAdvisee);
        // The box is expanded by clicking the first ImageView found under it. The first EditText
        // found under it is then used as the query field.
        find(box, ImageView.class).get(0).performClick();
        EditText search = find(box, EditText.class).get(0);
        RecyclerView results = activity.findViewById(R.id.rvAdvisee);

        // Two spaces count as a blank query: the list stays empty instead of matching every
        // advisee.
        search.setText("  ");
        assertEquals(0, results.getChildCount());

        // A name matches the English or the Thai name, anywhere in it.
        search.setText("สุข");
        assertEquals(List.of("63", "63010001 ANAN", "64", "64010003 CHAIWAT"), rows(activity, R.id.rvAdvisee));

        // A leading digit matches inside the student code.
        search.setText("0004");
        // Rows come as a batch header followed by its students, so a single match gives two rows.
        assertEquals(List.of("64", "64010004 DUANGJAI"), rows(activity, R.id.rvAdvisee));

        // Child 1 is the student row; child 0 is the "64" batch header.
        results.getChildAt(1).findViewById(R.id.llParent).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AdviseeMenuActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1004L, ((Student) next.getParcelableExtra("advisee")).id);
        // The search screen finishes itself once it has started the menu.
        assertTrue(activity.isFinishing());
    }
}
