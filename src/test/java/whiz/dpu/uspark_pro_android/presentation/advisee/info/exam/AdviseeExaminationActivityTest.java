/*
 * Robolectric tests of the advisee examination screen, opened with the intent the advisee menu
 * starts from its Examination Schedule entry. The first test checks the title, the Midterm and
 * Final tabs and the hidden remark, and checks that months stay shown on the Final tab. The second
 * reads the final exam days and removes the midterm from every course in the view model. It pushes
 * the changed list back and expects the screen to show the same days.
 */
package whiz.dpu.uspark_pro_android.presentation.advisee.info.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static whiz.dpu.uspark_pro_android.ScreenViews.find;
import static whiz.dpu.uspark_pro_android.presentation.examination.InstructorExaminationActivityTest.examDays;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.EnrollmentCourse;
import unnamed.ExamDetailBlockView;
import whiz.dpu.uspark_pro_android.Backend;
import whiz.dpu.uspark_pro_android.prd.R;
import whiz.dpu.uspark_pro_android.presentation.advisee.info.menu.AdviseeMenuActivityTest;

@RunWith(RobolectricTestRunner.class)
public class AdviseeExaminationActivityTest {

    @Test
    public void showsTheMidtermAndFinalExaminationsOfTheSemester() throws Exception {
        // openFromMenu goes from the advisee list through the menu, so this intent carries the
        // advisee chosen there.
        Activity activity = Robolectric.buildActivity(AdviseeExaminationActivity.class, AdviseeMenuActivityTest.openFromMenu("Examination Schedule")).setup().get();
        ViewGroup months = activity.findViewById(R.id.vExam).findViewById(R.id.llCalendar);
        Backend.await(() -> months.getChildCount() > 0);
        // Expects Examination followed by a one-digit term and a four-digit year.
        assertTrue(((TextView) activity.findViewById(R.id.tvTitle)).getText().toString().matches("Examination \\d/\\d{4}"));
        assertEquals("Midterm", ((RadioButton) activity.findViewById(R.id.rbLeftTab)).getText().toString());
        assertEquals("Final", ((RadioButton) activity.findViewById(R.id.rbRightTab)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.tvRemark).getVisibility());

        ((RadioButton) activity.findViewById(R.id.rbRightTab)).setChecked(true);
        // The Final tab also has months to show.
        assertTrue(months.getChildCount() > 0);
    }

    /** A semester with finals only: its one tab shows the finals. */
    @Test
    public void finalsOnlyShowsTheFinalsInTheOneTab() throws Exception {
        AdviseeExaminationActivity activity = Robolectric.buildActivity(AdviseeExaminationActivity.class, AdviseeMenuActivityTest.openFromMenu("Examination Schedule")).setup().get();
        View exams = activity.findViewById(R.id.vExam);
        Backend.await(() -> !find(exams, ExamDetailBlockView.class).isEmpty());
        ((RadioButton) activity.findViewById(R.id.rbRightTab)).setChecked(true);
        // examDays is shared with the instructor examination test and reads the exam days shown
        // under the view.
        List<String> finalDays = examDays(exams);

        AdviseeExaminationViewModel model = ViewModelProviders.of(activity).get(AdviseeExaminationViewModel.class);
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create();
        // Round-trips the loaded courses through JSON with the same date format, so the midterm
        // can be removed as a plain field.
        JsonArray courses = gson.toJsonTree(model.examinations.getValue()).getAsJsonArray();
        for (JsonElement course : courses) {
            // Removing each course's midterm leaves a semester with finals only.
            course.getAsJsonObject().getAsJsonObject("examination").remove("midterm");
        }
        // Setting the LiveData value redraws the screen; setValue is allowed here because
        // Robolectric runs the test on the main thread.
        model.examinations.setValue(Arrays.asList(gson.fromJson(courses, EnrollmentCourse[].class)));
        // With no midterm the screen must show exactly the final days read from the Final tab
        // before.
        assertEquals(finalDays, examDays(exams));
    }
}
