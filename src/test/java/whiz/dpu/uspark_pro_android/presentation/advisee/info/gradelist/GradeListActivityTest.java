/*
 * One Robolectric test of the advisee grade list, opened from the menu's Grades entry: it waits
 * for the rows and reads them in layout order.
 */
package whiz.dpu.uspark_pro_android.presentation.advisee.info.gradelist;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import whiz.dpu.uspark_pro_android.Backend;
import whiz.dpu.uspark_pro_android.prd.R;
import whiz.dpu.uspark_pro_android.presentation.advisee.info.menu.AdviseeMenuActivityTest;

@RunWith(RobolectricTestRunner.class)
public class GradeListActivityTest {

    @Test
    public void listsEachSemesterWithItsCourses() throws Exception {
        Activity activity = Robolectric.buildActivity(GradeListActivity.class, AdviseeMenuActivityTest.openFromMenu("Grades")).setup().get();
        RecyclerView grades = activity.findViewById(R.id.rvGrade);
        // Waits until the RecyclerView has laid out at least one row.
        Backend.await(() -> grades.getChildCount() > 0);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < grades.getChildCount(); i++) {
            TextView gpa = grades.getChildAt(i).findViewById(R.id.tvGpa);
            TextView grade = grades.getChildAt(i).findViewById(R.id.tvGrade);
            // A row with tvGpa is a semester header, and any other row is a course, written as
            // code and grade, for example CS102 A. The list therefore checks each header followed
            // by its courses.
            rows.add(gpa != null ? "GPA " + gpa.getText()
                    : ((TextView) grades.getChildAt(i).findViewById(R.id.tvCourseCode)).getText() + " " + grade.getText());
        }
        assertEquals(List.of("GPA 3.75", "CS102 A", "MA102 B+", "GPA 3.50", "CS202 B", "CS210 A", "GE102 B+"), rows);
        // The header shows the advisee opened from the list.
        assertEquals("63010001", ((TextView) activity.findViewById(R.id.tvAdviseeCode)).getText().toString());
    }
}
