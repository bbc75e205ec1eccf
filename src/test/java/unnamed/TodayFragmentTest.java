/*
 * Robolectric tests of the Today tab of the main screen, run against the seeded StubServer. Before
 * each test, signIn resets the backend and stores a signed-in session. A test may then change the
 * server's day or the stored language, which must happen before openToday builds MainActivity.
 * openToday returns once two AnnouncementWidgetView instances are in the widget column. The tests
 * then read the other widgets' texts, tap them and check the intents the activity starts.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static whiz.dpu.uspark_pro_android.ScreenViews.find;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;
import whiz.dpu.uspark_pro_android.Backend;
import whiz.dpu.uspark_pro_android.prd.R;
import whiz.dpu.uspark_pro_android.presentation.announcement.AnnouncementDetailActivity;
import whiz.dpu.uspark_pro_android.presentation.class_schedule.ClassScheduleActivity;
import whiz.dpu.uspark_pro_android.presentation.main.MainActivity;
import whiz.dpu.uspark_pro_android.presentation.today.TodayViewModel;

@RunWith(RobolectricTestRunner.class)
public class TodayFragmentTest {
    /**
     * Kept from signIn so a test can switch the backend's day before the screen is opened.
     */
    private StubServer server;
    /**
     * Set by openToday; tests read its started intents and its fragment manager from it.
     */
    private MainActivity activity;

    @Before
    public void signIn() throws Exception {
        // Starts the backend on first use and resets it to its seed, so changes made by an earlier
        // test are gone.
        server = Backend.server();
        // Runs after the reset because it fetches the setting and instructor from the backend it
        // stores.
        Backend.signIn();
    }

    /** Opens the app's main screen (Today tab) and waits for the two announcement channels. */
    private LinearLayout openToday() throws Exception {
        // setup() drives create, start and resume, so the layout exists and loading has begun
        // before the wait.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        LinearLayout widgets = activity.findViewById(R.id.llWidgets);
        // Two announcement channels mark the end of loading; the other widgets are read right
        // after with no wait of their own.
        Backend.await(() -> find(widgets, AnnouncementWidgetView.class).size() == 2);
        return widgets;
    }

    @Test
    public void showsTodaysEventsClassesAndAnnouncementsAndOpensThem() throws Exception {
        LinearLayout widgets = openToday();
        List<String> events = new ArrayList<>();
        // find walks the tree in layout order, so the list built here also checks the order of the
        // events.
        for (CurrentEventWidgetView event : find(widgets, CurrentEventWidgetView.class)) {
            events.add(((TextView) event.findViewById(R.id.tvTitle)).getText().toString());
        }
        assertEquals(List.of("Add/drop period", "Faculty meeting"), events);
        AnnouncementWidgetView news = find(widgets, AnnouncementWidgetView.class).get(0);
        assertEquals("UNIVERSITY NEWS", ((TextView) news.findViewById(R.id.tvHeaderTitle)).getText().toString());

        ClassScheduleWidgetView schedule = find(widgets, ClassScheduleWidgetView.class).get(0);
        assertEquals("CS101", ((TextView) find(schedule, ClassScheduleDetailRowView.class).get(0).findViewById(R.id.tvCourseCode)).getText().toString());
        // getNextStartedActivity removes the intent it returns, so the later call sees only the
        // announcement's intent.
        schedule.performClick();
        assertEquals(ClassScheduleActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        news.findViewById(R.id.clContent).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(AnnouncementDetailActivity.class.getName(), detail.getComponent().getClassName());
        // getLongExtra returns 0 when the id extra is missing, which cannot equal 3001.
        assertEquals(3001L, detail.getLongExtra("id", 0));
    }

    @Test
    public void aHolidaySkipsTheClassSchedule() throws Exception {
        // Set before the screen opens so its first load already gets the holiday day.
        server.setToday("holiday");
        LinearLayout widgets = openToday();
        // A holiday day gives three events and no schedule widget at all.
        assertEquals(3, find(widgets, CurrentEventWidgetView.class).size());
        assertEquals(0, find(widgets, ClassScheduleWidgetView.class).size());
        Object fragment = activity.getSupportFragmentManager().findFragmentById(R.id.flContainer);
        // ViewModelProviders.of on the fragment hands back the fragment's own TodayViewModel,
        // whose classSchedule must hold no value.
        assertNull(ViewModelProviders.of((TodayFragment) fragment).get(TodayViewModel.class).classSchedule.getValue());
    }

    @Test
    public void anExamDayShowsTheExamInsteadOfTheClasses() throws Exception {
        // On an exam day the exam widget takes the schedule's place.
        server.setToday("exam");
        LinearLayout widgets = openToday();
        assertEquals(0, find(widgets, ClassScheduleWidgetView.class).size());
        CurrentExaminationDetailView exam = find(widgets, CurrentExaminationDetailView.class).get(0);
        assertEquals("CS101", ((TextView) find(exam, ExamView.class).get(0).findViewById(R.id.tvCourseCode)).getText().toString());
    }

    /** In Chinese the class rows show the courses' Chinese names. */
    @Test
    public void chineseShowsTheChineseCourseNames() throws Exception {
        // The language is held inside the stored user setting; it is parsed out, changed, turned
        // back into JSON and saved before openToday, so the screen starts in Chinese.
        UserSettingResponse setting = SessionStorageKt.loadUserSetting(RuntimeEnvironment.getApplication());
        AppLanguage language = setting.parseSetting();
        language.setLanguage("cn");
        setting.setSetting(language.toJson());
        SessionStorageKt.saveUserSetting(RuntimeEnvironment.getApplication(), setting);
        ClassScheduleWidgetView schedule = find(openToday(), ClassScheduleWidgetView.class).get(0);
        assertEquals("程序设计导论", ((TextView) find(schedule, ClassScheduleDetailRowView.class).get(0).findViewById(R.id.tvCourseName)).getText().toString());
    }
}
