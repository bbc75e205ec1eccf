/*
 * Robolectric tests of the advisee menu screen, plus two helpers other advisee tests use to reach
 * their screens. openFromMenu opens advisee 63010001 from the list, waits for the menu and taps an
 * entry by its text, returning the intent that tap starts. click finds a text anywhere under a
 * view and taps its nearest clickable ancestor. The tests cover saving an advising switch, showing
 * the loaded value again after the server refuses a switch without sending it again, and asking
 * for a refused menu again from its error dialog.
 */
package whiz.dpu.uspark_pro_android.presentation.advisee.info.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import com.github.kittinunf.fuel.core.FuelManager;
import com.google.gson.JsonObject;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import unnamed.Student;
import whiz.dpu.uspark_pro_android.Backend;
import whiz.dpu.uspark_pro_android.prd.R;
import whiz.dpu.uspark_pro_android.presentation.advisee.info.gradelist.GradeListActivity;
import whiz.dpu.uspark_pro_android.presentation.advisee.list.AdviseeListActivityTest;

@RunWith(RobolectricTestRunner.class)
public class AdviseeMenuActivityTest {

    /** Opens advisee 63010001 from the list, waits for the menu and taps the entry with this title: the next intent. */
    public static Intent openFromMenu(String title) throws Exception {
        // The intent comes from the advisee list test, so the menu opens for that advisee.
        Activity menu = Robolectric.buildActivity(AdviseeMenuActivity.class, AdviseeListActivityTest.openAdvisee("63010001")).setup().get();
        ViewGroup items = menu.findViewById(R.id.llMenuItem);
        Backend.await(() -> items.getChildCount() > 0);
        // android.R.id.content spans the whole screen, so the text is found wherever it sits.
        click(menu.findViewById(android.R.id.content), title);
        // Null when the tap starts no activity.
        return shadowOf(menu).getNextStartedActivity();
    }

    /** Taps the view holding a text (or its clickable parent). */
    public static boolean click(View view, String text) {
        // contentEquals compares the whole text as a CharSequence, so a styled text still matches
        // but a partial one does not.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            // Climbs from the matching view through parents that are views, tapping the first one
            // with a click listener, so a label inside a clickable row taps the row.
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.hasOnClickListeners()) return v.performClick();
            }
            // With no clickable ancestor the text view itself is tapped; performClick returns
            // false when it has no listener.
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Depth-first in layout order; the first tap that returns true ends the search,
                // and a match whose tap returns false lets the search go on.
                if (click(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        // No view under this root holds the text.
        return false;
    }

    @Test
    public void showsTheAdvisingStatusSavesASwitchAndOpensTheMenuEntries() throws Exception {
        Activity activity = Robolectric.buildActivity(AdviseeMenuActivity.class, AdviseeListActivityTest.openAdvisee("63010001")).setup().get();
        ViewGroup items = activity.findViewById(R.id.llMenuItem);
        Backend.await(() -> items.getChildCount() > 0);
        assertEquals("63010001", ((TextView) activity.findViewById(R.id.tvStudentCode)).getText().toString());
        Switch payment = activity.findViewById(R.id.vIsPaymentAllowed).findViewById(R.id.swAdvisingStatus);
        // The seed advisee has payment allowed.
        assertTrue(payment.isChecked());

        payment.setChecked(false);
        // The server state is read only after the loading dialog has closed, when the save has
        // been answered.
        Backend.await(() -> !((AdviseeMenuActivity) activity).getLoadingDialog().isShowing());
        JsonObject status = AdviseeListActivityTest.server.stateSnapshot().getAsJsonObject("adviseeDetails").getAsJsonObject("1001").getAsJsonObject("status");
        assertFalse(status.get("isPaymentAllowed").getAsBoolean());
        // Only the switch that changed flips; isAdvised keeps its seed value.
        assertTrue(status.get("isAdvised").getAsBoolean());

        // The advising course entry opens nothing.
        assertTrue(click(items, "Advising Course"));
        // Null means the tap started no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());

        assertTrue(click(items, "Grades"));
        assertEquals(GradeListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A switch the server refuses (no such advisee) shows the loaded value again after OK.
        ((Student) activity.getIntent().getParcelableExtra("advisee")).id = 1;
        Switch advised = activity.findViewById(R.id.vIsAdvised).findViewById(R.id.swAdvisingStatus);
        // With the advisee id set to 1 the server has no such advisee and refuses the change.
        advised.setChecked(false);
        // A ProgressDialog is itself an AlertDialog, so it is skipped to wait for the error alert.
        Backend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A wait that holds at once; it only idles the main looper so the OK tap is handled.
        Backend.await(() -> true);
        // After OK the switch is back to its loaded value.
        assertTrue(advised.isChecked());
    }

    /** OK on a refused switch shows the loaded value again without sending it once more (one error, not two). */
    @Test
    public void revertingARefusedSwitchSendsNothingMore() throws Exception {
        AdviseeMenuActivity activity = Robolectric.buildActivity(AdviseeMenuActivity.class, AdviseeListActivityTest.openAdvisee("63010001")).setup().get();
        Backend.await(() -> ((ViewGroup) activity.findViewById(R.id.llMenuItem)).getChildCount() > 0);
        ((Student) activity.getIntent().getParcelableExtra("advisee")).id = 1;
        ((Switch) activity.findViewById(R.id.vIsAdvised).findViewById(R.id.swAdvisingStatus)).setChecked(false);
        // Waits for the error alert, not the progress dialog.
        Backend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.await(() -> !activity.getLoadingDialog().isShowing());
        // Exactly one error alert during the whole test shows that the revert after OK sent no
        // second request.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof android.app.AlertDialog && !(d instanceof ProgressDialog)).count());
    }

    @Test
    public void aRefusedMenuIsShownAndAskedForAgainFromItsDialog() throws Exception {
        // Only create() runs here, so the menu request made on start has not been sent yet.
        ActivityController<AdviseeMenuActivity> screen = Robolectric.buildActivity(AdviseeMenuActivity.class, AdviseeListActivityTest.openAdvisee("63010001")).create();
        AdviseeMenuViewModel model = ViewModelProviders.of(screen.get()).get(AdviseeMenuViewModel.class);
        // The advising status loads during create; waiting for it leaves the menu as the only
        // request still to come.
        Backend.await(() -> model.advisingStatus.getValue() != null);
        // The menu is asked for once the screen starts, and the server refuses it (a wrong API key).
        Map<String, String> headers = FuelManager.Companion.getInstance().getBaseHeaders();
        try {
            // Map.of replaces every base header with the wrong key alone, so requests built from
            // the base headers are refused until it is restored.
            FuelManager.Companion.getInstance().setBaseHeaders(Map.of("x-api-key", "wrong"));
            // Runs the rest of the lifecycle, which asks for the menu.
            screen.start().postCreate(null).resume().visible();
            Backend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        } finally {
            // Restored even if the wait times out, so the retry and later tests use the real
            // headers.
            FuelManager.Companion.getInstance().setBaseHeaders(headers);
        }
        // OK on the error dialog asks for the menu again, now with the restored headers.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ViewGroup items = screen.get().findViewById(R.id.llMenuItem);
        // The menu entries appearing shows the second request succeeded.
        Backend.await(() -> items.getChildCount() > 0);
    }
}
