/*
 * A logout screen that shows nothing: on creation it closes itself and opens the login activity,
 * so Back does not return to it.
 */
package whiz.dpu.uspark_pro_android.presentation.logout;

import android.support.v7.app.AppCompatActivity;
import kotlin.Pair;

import android.os.Bundle;

import org.jetbrains.anko.internals.AnkoInternals;

import whiz.dpu.uspark_pro_android.presentation.login.AdfsLoginActivity;

public final class AdfsLogoutActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // finish only marks the activity to close, so the start call after it still runs with this
        // activity as its context.
        finish();
        AnkoInternals.internalStartActivity(this, AdfsLoginActivity.class, new Pair[0]);
    }
}
