/*
 * Tests the instructor examination screen, which splits a term's exams into a Midterm and a Final
 * tab of a segment bar. The first two tests load the term from the backend, wait for ExamView
 * items under vExam, and compare the day labels that examDays collects from the
 * ExamDetailBlockView blocks. The second test then removes every midterm from the loaded data and
 * feeds the result back through the view model's examResult. The third test drives SegmentTabView
 * on its own to see which indices its callback reports when the tab set grows from one title to
 * two.
 */
package whiz.dpu.uspark_pro_android.presentation.examination;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static whiz.dpu.uspark_pro_android.ScreenViews.find;

import android.arch.lifecycle.ViewModelProviders;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kotlin.Unit;

import unnamed.EnrollmentSemester;
import unnamed.ExamDetailBlockView;
import unnamed.ExamView;
import whiz.dpu.uspark_pro_android.Backend;
import whiz.dpu.uspark_pro_android.prd.R;
import whiz.uspark_pro_ui.widget.segment.SegmentTabView;

@RunWith(RobolectricTestRunner.class)
public class InstructorExaminationActivityTest {
    @Test
    public void showsTheMidtermsThenTheFinals() throws Exception {
        Backend.server();
        Backend.signIn();
        InstructorExaminationActivity activity = Robolectric.buildActivity(InstructorExaminationActivity.class).setup().get();
        View exams = activity.findViewById(R.id.vExam);
        Backend.await(() -> !find(exams, ExamView.class).isEmpty());

        assertEquals("Midterm", ((TextView) activity.findViewById(R.id.rbLeftTab)).getText().toString());
        // Both tabs hold three exams, so the only thing that tells them apart is that their day
        // labels differ.
        assertEquals(3, find(exams, ExamView.class).size());
        List<String> midtermDays = examDays(exams);
        activity.findViewById(R.id.rbRightTab).performClick();
        assertEquals(3, find(exams, ExamView.class).size());
        assertNotEquals(midtermDays, examDays(exams));
    }

    /** A term with finals only: its one tab shows the finals. */
    @Test
    public void finalsOnlyShowsTheFinalsInTheOneTab() throws Exception {
        Backend.server();
        Backend.signIn();
        InstructorExaminationActivity activity = Robolectric.buildActivity(InstructorExaminationActivity.class).setup().get();
        View exams = activity.findViewById(R.id.vExam);
        Backend.await(() -> !find(exams, ExamView.class).isEmpty());
        activity.findViewById(R.id.rbRightTab).performClick();
        List<String> finalDays = examDays(exams);

        // The view model comes from this same activity, so setting examResult redraws the screen
        // already shown.
        InstructorExaminationViewModel model = ViewModelProviders.of(activity).get(InstructorExaminationViewModel.class);
        // The same Gson both writes and reads the term, so dates go through one pattern in both
        // directions.
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create();
        JsonObject term = gson.toJsonTree(model.examResult.getValue()).getAsJsonObject();
        for (JsonElement course : term.getAsJsonArray("courses")) {
            // Removing midterm from every course leaves a finals-only term. Its single tab must
            // still show the finals days recorded at the earlier step.
            course.getAsJsonObject().getAsJsonObject("examination").remove("midterm");
        }
        model.examResult.setValue(gson.fromJson(term, EnrollmentSemester.class));
        assertEquals(finalDays, examDays(exams));
    }

    /** A term with finals only gives one tab, reported as index 0; when the midterms come, the bar takes two tabs. */
    @Test
    public void segmentTabsFromOneTitleToTwo() {
        SegmentTabView tabs = new SegmentTabView(RuntimeEnvironment.getApplication());
        List<Integer> picked = new ArrayList<>();
        // Each setTabs call reports index 0, and the right-tab click reports 1, giving [0, 0, 1].
        tabs.setTabs(new String[] {"Final"}, i -> { picked.add(i); return Unit.INSTANCE; });
        tabs.setTabs(new String[] {"Midterm", "Final"}, i -> { picked.add(i); return Unit.INSTANCE; });
        tabs.findViewById(R.id.rbRightTab).performClick();
        assertEquals(Arrays.asList(0, 0, 1), picked);
    }

    /** The day labels of the exam blocks shown under root. */
    public static List<String> examDays(View root) {
        List<String> days = new ArrayList<>();
        // Collects tvDate from each block in the order find returns them, so two lists are equal
        // only when both the days and their order match.
        for (ExamDetailBlockView block : find(root, ExamDetailBlockView.class)) {
            days.add(((TextView) block.findViewById(R.id.tvDate)).getText().toString());
        }
        return days;
    }
}
