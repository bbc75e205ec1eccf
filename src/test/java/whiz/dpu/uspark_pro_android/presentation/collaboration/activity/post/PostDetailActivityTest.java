/*
 * Follows the path from a class's post list to the post-detail screen. It signs in, opens
 * ClassDetailActivity for class 501, clicks the comment count on the second post row, and builds a
 * PostDetailActivity from the Intent that click started. It then checks the post body rendered
 * into flPost and the two comment views added to llComment once the comments request returns.
 */
package whiz.dpu.uspark_pro_android.presentation.collaboration.activity.post;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static whiz.dpu.uspark_pro_android.presentation.collaboration.Collab.texts;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import whiz.dpu.uspark_pro_android.Backend;
import whiz.dpu.uspark_pro_android.prd.R;
import whiz.dpu.uspark_pro_android.presentation.collaboration.Collab;
import whiz.dpu.uspark_pro_android.presentation.collaboration.activity.ClassDetailActivity;

@RunWith(RobolectricTestRunner.class)
public class PostDetailActivityTest {

    /**
     * Brings up the backend once before the test runs, so it is ready before any activity is
     * built.
     */
    @BeforeClass
    public static void backend() throws Exception {
        Backend.server();
    }

    /** Job 32: tapping a post's comment count opens the post with its comments from v1/posts/7001/comments. */
    @Test
    public void commentsOfAPostAreShown() throws Exception {
        Collab.signIn();
        ClassDetailActivity detail = Robolectric.buildActivity(ClassDetailActivity.class, Collab.classDetail(501)).setup().get();
        RecyclerView rvPost = detail.findViewById(R.id.rvPost);
        // The click at the next step needs a second post row; until the adapter holds both posts,
        // getChildAt(1) can return null.
        Backend.await(() -> rvPost.getAdapter().getItemCount() == 2);
        rvPost.getChildAt(1).findViewById(R.id.tvComment).performClick();
        // Robolectric does not launch an activity from startActivity; it records the Intent. The
        // test takes that recorded Intent, with whatever extras the click put on it, and builds
        // the detail screen from it.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();

        PostDetailActivity activity = Robolectric.buildActivity(PostDetailActivity.class, intent).setup().get();
        assertTrue(texts(activity.findViewById(R.id.flPost)).contains("Welcome to CS101! The course outline is attached."));
        ViewGroup llComment = activity.findViewById(R.id.llComment);
        // Comments load after the post body, so the test waits for the count instead of reading it
        // at once.
        Backend.await(() -> llComment.getChildCount() == 2);
        assertTrue(texts(llComment).containsAll(Arrays.asList("Thank you, Ajarn!", "Is the lab on Thursday?")));
    }
}
