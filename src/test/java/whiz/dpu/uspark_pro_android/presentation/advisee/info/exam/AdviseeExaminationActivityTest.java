package whiz.dpu.uspark_pro_android.presentation.advisee.info.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import whiz.dpu.uspark_pro_android.Backend;
import whiz.dpu.uspark_pro_android.prd.R;
import whiz.dpu.uspark_pro_android.presentation.advisee.info.menu.AdviseeMenuActivityTest;

@RunWith(RobolectricTestRunner.class)
public class AdviseeExaminationActivityTest {

    @Test
    public void showsTheMidtermAndFinalExaminationsOfTheSemester() throws Exception {
        Activity activity = Robolectric.buildActivity(AdviseeExaminationActivity.class, AdviseeMenuActivityTest.openFromMenu("Examination Schedule")).setup().get();
        ViewGroup months = activity.findViewById(R.id.vExam).findViewById(R.id.llCalendar);
        Backend.await(() -> months.getChildCount() > 0);
        assertTrue(((TextView) activity.findViewById(R.id.tvTitle)).getText().toString().matches("Examination \\d/\\d{4}"));
        assertEquals("Midterm", ((RadioButton) activity.findViewById(R.id.rbLeftTab)).getText().toString());
        assertEquals("Final", ((RadioButton) activity.findViewById(R.id.rbRightTab)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.tvRemark).getVisibility());

        ((RadioButton) activity.findViewById(R.id.rbRightTab)).setChecked(true);
        assertTrue(months.getChildCount() > 0);
    }
}
