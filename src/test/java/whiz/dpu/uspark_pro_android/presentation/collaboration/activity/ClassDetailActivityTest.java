/*
 * Checks the class detail screen for class 501 against the stub server. It covers the header built
 * from the intent extras, the bottom tabs that switch between the feed, attendance and member
 * fragments, and the post feed with its counts. It also covers deleting a post after a confirm
 * dialog and opening a post's photo in the full-screen viewer. Each test signs in again through
 * Collab, which resets the backend first. The open method builds the activity from the class-list
 * extras, and feed waits until the adapter holds the seed's two posts.
 */
package whiz.dpu.uspark_pro_android.presentation.collaboration.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static whiz.dpu.uspark_pro_android.presentation.collaboration.Collab.texts;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.github.chrisbanes.photoview.PhotoView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;
import unnamed.AttendanceClassListFragment;
import unnamed.ClassActivityFragment;
import unnamed.ClassMemberFragment;
import whiz.dpu.uspark_pro_android.Backend;
import whiz.dpu.uspark_pro_android.prd.R;
import whiz.dpu.uspark_pro_android.presentation.collaboration.Collab;

@RunWith(RobolectricTestRunner.class)
public class ClassDetailActivityTest {

    /**
     * Runs once for the class; each test still resets the backend through Collab.signIn.
     */
    @BeforeClass
    public static void backend() throws Exception {
        Backend.server();
    }

    private ClassDetailActivity open() throws Exception {
        return Robolectric.buildActivity(ClassDetailActivity.class, Collab.classDetail(501)).setup().get();
    }

    private static RecyclerView feed(ClassDetailActivity activity) throws Exception {
        RecyclerView rvPost = activity.findViewById(R.id.rvPost);
        // The seeded feed has two posts. Waiting on the adapter count shows that the posts have
        // arrived, not just that layout has run.
        Backend.await(() -> rvPost.getAdapter().getItemCount() == 2);
        return rvPost;
    }

    /** Job 28: the header comes from the extras; the Activity tab opens first, the Attendance and Member tabs swap in their lists. */
    @Test
    public void tabsSwitchBetweenFeedAttendanceAndMembers() throws Exception {
        Collab.signIn();
        ClassDetailActivity activity = open();
        assertTrue(texts(activity.findViewById(R.id.clHeader)).containsAll(java.util.Arrays.asList("CS101", "Intro", "01")));
        // The feed fragment is shown before any tab is chosen.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.flContainer) instanceof ClassActivityFragment);

        ((BottomNavigationView) activity.findViewById(R.id.bnvClassDetail)).setSelectedItemId(R.id.tabAttendance);
        Backend.await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.flContainer) instanceof AttendanceClassListFragment);
        ((BottomNavigationView) activity.findViewById(R.id.bnvClassDetail)).setSelectedItemId(R.id.tabMember);
        // The member list view exists only once its fragment is attached, so it is awaited before
        // the fragment type is checked.
        Backend.await(() -> activity.findViewById(R.id.rvMember) != null);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.flContainer) instanceof ClassMemberFragment);
    }

    /** Job 29: the feed shows the class's posts from v1/classes/501/posts, newest first, with their counts. */
    @Test
    public void feedShowsTheClassPostsNewestFirst() throws Exception {
        Collab.signIn();
        RecyclerView rvPost = feed(open());
        // Child 0 is the newest post.
        assertTrue(texts(rvPost.getChildAt(0)).contains("Photos from today's lab session."));
        assertTrue(texts(rvPost.getChildAt(1)).containsAll(java.util.Arrays.asList(
                "Welcome to CS101! The course outline is attached.", "course-outline.pdf", "2 comments", "3 likes")));
        // the file's last update as the server gives it (the post's time)
        assertTrue(texts(rvPost.getChildAt(1)).contains(java.time.LocalDate.now().minusDays(6) + "T08:30:00"));
    }

    /** Job 31: deleting a post asks first, deletes it on the server and the feed reloads without it. */
    @Test
    public void deletingAPostRemovesItFromTheFeed() throws Exception {
        StubServer server = Collab.signIn();
        RecyclerView rvPost = feed(open());
        rvPost.getChildAt(0).findViewById(R.id.ivDelete).performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The negative button cancels the delete, and both posts remain.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(2, rvPost.getAdapter().getItemCount());

        rvPost.getChildAt(0).findViewById(R.id.ivDelete).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the confirm, the feed reloads from the server, so the test waits for a single
        // item.
        Backend.await(() -> rvPost.getAdapter().getItemCount() == 1);
        assertFalse(texts(rvPost).contains("Photos from today's lab session."));
        // The server snapshot is checked as well, so the post must be gone on the server and not
        // only hidden in the feed.
        assertFalse(server.stateSnapshot().toString().contains("Photos from today's lab session."));
    }

    /** Job 38: tapping a post's photo opens it full screen, zoomable, starting at 0.8. */
    @Test
    public void tappingAPhotoOpensItFullScreen() throws Exception {
        Collab.signIn();
        RecyclerView rvPost = feed(open());
        // Child 1 of the post's image row is the photo that is tapped.
        View photo = ((android.view.ViewGroup) rvPost.getChildAt(0).findViewById(R.id.llImage)).getChildAt(1);
        photo.performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(intent.getStringExtra("imageUrl").endsWith("files/lab-2.png"));

        PostImageActivity viewer = Robolectric.buildActivity(PostImageActivity.class, intent).setup().get();
        PhotoView pvImage = viewer.findViewById(R.id.pvImage);
        // The viewer starts zoomed out at 0.8 and allows zooming up to 5.75.
        assertEquals(0.8f, pvImage.getScale(), 0.001f);
        assertEquals(5.75f, pvImage.getMaximumScale(), 0.001f);
        // the photo the server serves (a 48 px PNG), decoded
        Backend.await(() -> pvImage.getDrawable() instanceof BitmapDrawable);
        // A width of 48 px shows that the file served by the server was decoded, not some
        // placeholder.
        assertEquals(48, ((BitmapDrawable) pvImage.getDrawable()).getBitmap().getWidth());
    }
}
