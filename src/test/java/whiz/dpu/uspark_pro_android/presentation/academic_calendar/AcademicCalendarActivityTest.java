/*
 * One Robolectric test of the academic calendar: with the seed session it lists the entries loaded
 * from the StubServer, and tapping the Add/drop period bar puts that day in the screen title.
 */
package whiz.dpu.uspark_pro_android.presentation.academic_calendar;

import static org.junit.Assert.assertEquals;
import static whiz.dpu.uspark_pro_android.ScreenViews.find;

import android.view.View;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AcademicCalendarDetail;
import whiz.dpu.uspark_pro_android.Backend;
import whiz.dpu.uspark_pro_android.prd.R;

@RunWith(RobolectricTestRunner.class)
public class AcademicCalendarActivityTest {
    @Test
    public void listsTheMonthsAndPutsATappedDayInTheTitle() throws Exception {
        // The class has no @Before, so the test resets the backend and signs in itself.
        Backend.server();
        Backend.signIn();
        AcademicCalendarActivity activity = Robolectric.buildActivity(AcademicCalendarActivity.class).setup().get();
        View list = activity.findViewById(R.id.rvCalendar);
        // Waits until at least one calendar bar is drawn in the list.
        Backend.await(() -> !find(list, AcademicCalendarDetail.class).isEmpty());

        AcademicCalendarDetail addDrop = null;
        for (AcademicCalendarDetail bar : find(list, AcademicCalendarDetail.class)) {
            if (((TextView) bar.findViewById(R.id.tvTitle)).getText().toString().equals("Add/drop period")) addDrop = bar;
        }
        addDrop.performClick();
        // The expected day is computed from the current date, one day back, because that is where
        // the seed places the add/drop period.
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        // Formatted with the default locale in day and full month form, as the title must show it
        // after CALENDAR.
        assertEquals("CALENDAR " + new SimpleDateFormat("d MMMM", Locale.getDefault()).format(yesterday.getTime()),
                ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
    }
}
