/*
 * Drives the current-schedule screen under Robolectric and checks what it shows. The screen is
 * opened with the intent that the advisee menu builds for its "Class Schedule" entry. The test
 * checks the advisee's code, then chooses "All" and looks for course codes in the detail view. The
 * texts helper flattens the TextViews under a view into one '|'-separated string, so a plain
 * contains check can find a course code.
 */
package whiz.dpu.uspark_pro_android.presentation.advisee.info.schedule.current;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import whiz.dpu.uspark_pro_android.Backend;
import whiz.dpu.uspark_pro_android.prd.R;
import whiz.dpu.uspark_pro_android.presentation.advisee.info.menu.AdviseeMenuActivityTest;

@RunWith(RobolectricTestRunner.class)
public class CurrentScheduleActivityTest {

    /** The texts under a view, each followed by "|". */
    static void texts(View view, StringBuilder out) {
        // Each text is followed by '|', so searching for "|CS201|" matches only a whole text and
        // never a code inside a longer one. The first text has no leading '|', so it could not be
        // found this way.
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) {
            // The recursion is depth first, in child order, so the texts come out in layout order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    @Test
    public void showsTheAdviseesCurrentSemesterSchedule() throws Exception {
        Activity activity = Robolectric.buildActivity(CurrentScheduleActivity.class, AdviseeMenuActivityTest.openFromMenu("Class Schedule")).setup().get();
        TextView title = activity.findViewById(R.id.tvTitle);
        // The title is filled in only once the schedule has loaded. Waiting for its prefix keeps
        // the reads below from racing the backend.
        Backend.await(() -> title.getText().toString().startsWith("Class schedule "));
        assertEquals("63010001", ((TextView) activity.findViewById(R.id.tvAdviseeCode)).getText().toString());
        // The detail is read only after the "All" choice is clicked in the class schedule view.
        AdviseeMenuActivityTest.click(activity.findViewById(R.id.vClassSchedule), "All");
        StringBuilder detail = new StringBuilder();
        texts(activity.findViewById(R.id.vDetail), detail);
        // The whole detail string is the failure message, so a missing code shows what was
        // actually on screen.
        for (String code : new String[]{"|CS201|", "|CS305|", "|GE101|"}) assertTrue(detail.toString(), detail.toString().contains(code));
    }
}
