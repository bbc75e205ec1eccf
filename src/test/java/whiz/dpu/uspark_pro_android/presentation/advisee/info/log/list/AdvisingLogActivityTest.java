/*
 * Robolectric test of an advisee's advising notes. It covers the list loaded from the StubServer,
 * the add dialog refusing an empty note with an alert, and saving a note that then comes first in
 * the list and is kept on the server. It also checks that opening the dialog again leaves the
 * last-updated text unchanged.
 */
package whiz.dpu.uspark_pro_android.presentation.advisee.info.log.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import whiz.dpu.uspark_pro_android.Backend;
import whiz.dpu.uspark_pro_android.prd.R;
import whiz.dpu.uspark_pro_android.presentation.advisee.info.menu.AdviseeMenuActivityTest;
import whiz.dpu.uspark_pro_android.presentation.advisee.list.AdviseeListActivityTest;

@RunWith(RobolectricTestRunner.class)
public class AdvisingLogActivityTest {

    @Test
    public void listsTheNotesRefusesABlankNoteAndSavesANewOne() throws Exception {
        Activity activity = Robolectric.buildActivity(AdvisingLogActivity.class, AdviseeMenuActivityTest.openFromMenu("View advising notes")).setup().get();
        RecyclerView logs = activity.findViewById(R.id.rvAdvisingLog);
        // The seed advisee has two notes.
        Backend.await(() -> logs.getChildCount() == 2);
        assertEquals("Recommended the internship programme.", ((TextView) logs.getChildAt(0).findViewById(R.id.tvMessage)).getText().toString());

        activity.findViewById(R.id.ivAdd).performClick();
        // The latest dialog is the add-note dialog just opened by the tap.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Tapped with the note field still empty, which must raise the alert instead of saving.
        dialog.findViewById(R.id.tvCreate).performClick();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        assertEquals("Please enter a note.", ((TextView) alert.findViewById(android.R.id.message)).getText().toString());

        ((EditText) dialog.findViewById(R.id.etAdvisingNote)).setText("Planned the next term.");
        dialog.findViewById(R.id.tvCreate).performClick();
        // Saving adds a third row; the newest note is shown first.
        Backend.await(() -> logs.getChildCount() == 3);
        assertFalse(dialog.isShowing());
        assertEquals("Planned the next term.", ((TextView) logs.getChildAt(0).findViewById(R.id.tvMessage)).getText().toString());
        // AdviseeListActivityTest.server is the same backend instance, where the advisee's details
        // are kept under key 1001.
        assertEquals(3, AdviseeListActivityTest.server.stateSnapshot().getAsJsonObject("adviseeDetails").getAsJsonObject("1001").getAsJsonArray("logs").size());

        // Opening the dialog again does not replay the last result (a reload).
        TextView updated = activity.findViewById(R.id.tvLatestUpdated);
        // The shown text is captured before reopening so any reload would show as a change.
        String shown = updated.getText().toString();
        activity.findViewById(R.id.ivAdd).performClick();
        assertEquals(shown, updated.getText().toString());
    }
}
