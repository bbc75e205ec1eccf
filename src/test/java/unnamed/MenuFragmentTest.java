/*
 * Covers the Menu tab of the main screen. Before each test it signs in through a menu-specific
 * session helper, opens the main screen, selects the Menu tab and waits for four sections. It then
 * clears the activities started so far, so each test sees only the intents that its own clicks
 * start. The tests check the profile and version text, the virtual card and settings links, and
 * how external links become view intents.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;
import whiz.dpu.uspark_pro_android.Backend;
import whiz.dpu.uspark_pro_android.MenuTestSession;
import whiz.dpu.uspark_pro_android.prd.R;
import whiz.dpu.uspark_pro_android.presentation.app_setting.AppSettingActivity;
import whiz.dpu.uspark_pro_android.presentation.main.MainActivity;
import whiz.dpu.uspark_pro_android.presentation.virtual_card.VirtualCardActivity;

/** Jobs 8 and 9: the Menu tab of the main screen and the links it opens. */
@RunWith(RobolectricTestRunner.class)
public class MenuFragmentTest {
    /**
     * Kept from the class setup because the session helper needs it to sign in.
     */
    private static StubServer server;
    private Application app;
    private MainActivity main;

    @BeforeClass
    public static void startServer() throws Exception {
        server = Backend.server();
    }

    @Before
    public void openMenuTab() throws Exception {
        Backend.server();
        app = RuntimeEnvironment.getApplication();
        MenuTestSession.signIn(app, server);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bnvTab)).setSelectedItemId(R.id.tabMenu);
        // The menu container holding four children shows that the menu response has been laid out.
        Backend.await(() -> main.findViewById(R.id.llMenu) != null && ((LinearLayout) main.findViewById(R.id.llMenu)).getChildCount() == 4);
        // Without this, the intents started while the screen opened would come before the one a
        // click starts.
        shadowOf(app).clearNextStartedActivities();
    }

    @Test
    public void menuTabShowsProfileSectionsAndVersion() {
        assertEquals("SOMCHAI", text(main.findViewById(R.id.tvFirstName)));
        // The version name is followed by the version code in brackets.
        assertEquals("Version 3.2.5 (202008161)", text(main.findViewById(R.id.tvVersion)));
        LinearLayout sections = main.findViewById(R.id.llMenu);
        // Only the start of the first section's title is checked; the rest is left open.
        assertTrue(text(sections.getChildAt(0).findViewById(R.id.tvMenuHeaderTitle)).startsWith("Schedule "));
        assertEquals("Sign Out", text(itemTitled("Sign Out").findViewById(R.id.tvMenuItemTitle)));
        // the semester of the menu response is kept for the exam screen
        assertTrue(SessionStorageKt.getCurrentSemester(app).term > 0);

        main.findViewById(R.id.cvVirtualCard).performClick();
        // The virtual card is a separate card view, not one of the menu items that itemTitled
        // searches.
        assertEquals(VirtualCardActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        itemTitled("Settings").performClick();
        assertEquals(AppSettingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void storeLinkOpensThePartBeforeTheBar() {
        // The stored link carries extra text after a bar, and only the part before the bar becomes
        // the intent's data.
        itemTitled("Rate this app").performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=org.example.instructor", intent.getDataString());
    }

    @Test
    public void facebookPageWithoutTheAppOpensTheWebProfile() {
        // With no Facebook app to open the page, the click falls back to the web profile address.
        itemTitled("Facebook Page").performClick();
        assertEquals("https://www.facebook.com/profile.php?id=100000000000001", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void bareWwwAddressOpensOverHttp() {
        // The item's target is replaced with a bare www host by reaching through its click
        // listener to the action's menu item. The click then builds the address from that value,
        // with http added in front.
        View site = itemTitled("University Website");
        ((MenuSelectionAction) ((MenuItemClickListener) shadowOf(site).getOnClickListener()).onItemClicked).menuItem.itemId = "www.university.example";
        site.performClick();
        assertEquals("http://www.university.example", shadowOf(app).getNextStartedActivity().getDataString());
    }

    /**
     * Searches the whole menu tree, not one section.
     */
    private View itemTitled(String title) {
        return find(main.findViewById(R.id.llMenu), title);
    }

    /**
     * A depth-first search that returns the first menu item whose title matches exactly, or null
     * when none does.
     */
    private static View find(View view, String title) {
        if (view instanceof MenuSingleItemView && title.equals(text(view.findViewById(R.id.tvMenuItemTitle)))) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), title);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
