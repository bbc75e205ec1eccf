/*
 * Opens the teaching schedule screen for the signed-in instructor and checks the semester title.
 * It then expects CS101 in the day first shown, picks another day in the day filter, and expects
 * CS305.
 */
package whiz.dpu.uspark_pro_android.presentation.class_schedule;

import static org.junit.Assert.assertTrue;
import static whiz.dpu.uspark_pro_android.ScreenViews.find;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import whiz.dpu.uspark_pro_android.Backend;
import whiz.dpu.uspark_pro_android.prd.R;

@RunWith(RobolectricTestRunner.class)
public class ClassScheduleActivityTest {
    @Test
    public void showsTodaysClassesThenThePickedDay() throws Exception {
        Backend.server();
        Backend.signIn();
        ClassScheduleActivity activity = Robolectric.buildActivity(ClassScheduleActivity.class).setup().get();
        TextView title = activity.findViewById(R.id.tvTitle);
        Backend.await(() -> title.getText().length() > 0);

        // The title must be "Teaching schedule" followed by a single-digit term, a slash and a
        // four-digit year.
        assertTrue(title.getText().toString(), title.getText().toString().matches("Teaching schedule \\d/\\d{4}"));
        View detail = activity.findViewById(R.id.vDetail);
        assertTrue(courseCodes(detail).contains("CS101"));
        // Wednesday (day 4): CS305
        ((RadioGroup) activity.findViewById(R.id.rgDayFilter)).getChildAt(4).performClick();
        assertTrue(courseCodes(detail).contains("CS305"));
    }

    /**
     * Collects the text of every TextView under root whose id is tvCourseCode, in the order find
     * returns them.
     */
    private static List<String> courseCodes(View root) {
        List<String> codes = new ArrayList<>();
        for (TextView text : find(root, TextView.class)) {
            if (text.getId() == R.id.tvCourseCode) codes.add(text.getText().toString());
        }
        return codes;
    }
}
