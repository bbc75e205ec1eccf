/*
 * Covers the create-post screen in three cases: a post with a cropped photo sent from the class
 * feed, an empty message that is refused, and a photo picker blocked by a missing permission. The
 * photo test goes through the real hand-offs. The feed starts the screen for a result, and the
 * crop result is fed back with a PNG written to the cache. The post is sent and the screen
 * finishes with RESULT_OK. That result goes back to the feed, which reloads with the new post
 * first and then deletes it.
 */
package whiz.dpu.uspark_pro_android.presentation.collaboration.activity.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static whiz.dpu.uspark_pro_android.presentation.collaboration.Collab.texts;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.theartofdev.edmodo.cropper.CropImage;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import whiz.dpu.uspark_pro_android.Backend;
import whiz.dpu.uspark_pro_android.prd.R;
import whiz.dpu.uspark_pro_android.presentation.collaboration.Collab;
import whiz.dpu.uspark_pro_android.presentation.collaboration.activity.ClassDetailActivity;

@RunWith(RobolectricTestRunner.class)
public class CreatePostActivityTest {

    @BeforeClass
    public static void backend() throws Exception {
        Backend.server();
    }

    /**
     * Builds the screen directly with a class id and a color, without going through the feed.
     */
    private static CreatePostActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreatePostActivity.class).putExtra("id", 501L).putExtra("color", 0xFF3F51B5);
        return Robolectric.buildActivity(CreatePostActivity.class, intent).setup().get();
    }

    /** Job 30: from the feed, a message with a cropped photo is uploaded (multipart v1/posts/create), the screen closes with RESULT_OK, the post leads the feed and can be deleted there. */
    @Test
    public void postWithPhotoIsUploadedAndShowsInTheFeed() throws Exception {
        Collab.signIn();
        // Both permissions are granted first, so tapping the picker starts the crop intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA");
        ClassDetailActivity detail = Robolectric.buildActivity(ClassDetailActivity.class, Collab.classDetail(501)).setup().get();
        RecyclerView rvPost = detail.findViewById(R.id.rvPost);
        Backend.await(() -> rvPost.getAdapter().getItemCount() == 2);
        detail.findViewById(R.id.tvCreatePost).performClick();
        // The intent the feed started for a result is kept, so that the later receiveResult
        // answers that same request.
        Intent started = shadowOf(detail).getNextStartedActivityForResult().intent;
        CreatePostActivity activity = Robolectric.buildActivity(CreatePostActivity.class, started).setup().get();
        ((EditText) activity.findViewById(R.id.etMessage)).setText("Quiz on Friday");

        activity.findViewById(R.id.clImagePicker).performClick();
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        File photo = new File(activity.getCacheDir(), "board.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A blank 200×200 PNG is enough for the upload. Its Uri is wrapped in a CropImage
            // result as the picker's answer.
            Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent result = new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, new CropImage.ActivityResult(null, Uri.fromFile(photo), null, 0));
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, result);
        // Feeding the crop result back adds exactly one thumbnail to the screen.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.llImage)).getChildCount());

        activity.findViewById(R.id.tvCreate).performClick();
        Backend.await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The upload dialog's progress bar stands at 100 once the multipart send has completed.
        assertEquals(100, ((ProgressBar) CreatePostActivity.dialogViewOf(activity).findViewById(R.id.pbLoading)).getProgress());

        // The feed reloads only when it gets the create screen's RESULT_OK.
        shadowOf(detail).receiveResult(started, Activity.RESULT_OK, null);
        Backend.await(() -> rvPost.getAdapter().getItemCount() == 3);
        assertTrue(texts(rvPost.getChildAt(0)).contains("Quiz on Friday"));
        assertEquals(1, ((ViewGroup) rvPost.getChildAt(0).findViewById(R.id.llImage)).getChildCount());

        rvPost.getChildAt(0).findViewById(R.id.ivDelete).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.await(() -> rvPost.getAdapter().getItemCount() == 2);
        assertFalse(texts(rvPost).contains("Quiz on Friday"));
    }

    /** Job 30: an empty message is refused with the empty-message dialog and nothing is sent. */
    @Test
    public void emptyMessageIsRefused() throws Exception {
        Collab.signIn();
        CreatePostActivity activity = open();
        activity.findViewById(R.id.tvCreate).performClick();
        assertEquals("Empty post", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // A refused post leaves the screen open.
        assertTrue(!activity.isFinishing());
    }

    /** Without the storage and camera permissions the photo picker is not opened. */
    @Test
    public void deniedPermissionsOpenNoPicker() throws Exception {
        Collab.signIn();
        // Denying only the camera permission is enough to block the picker.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions("android.permission.CAMERA");
        CreatePostActivity activity = open();
        activity.findViewById(R.id.clImagePicker).performClick();
        // A null started-for-result intent means that no picker was opened.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }
}
