/*
 * Handles the cancel button on the terms screen by logging out and passing RestartAppAction as the
 * callback that restarts the app from its start screen.
 */
package whiz.dpu.uspark_pro_android.presentation.term_condition;

import android.view.View;

import unnamed.SessionStorageKt;

final class CancelClickListener implements View.OnClickListener {
    final TermAndConditionActivity activity;

    @Override
    public final void onClick(View view) {
        SessionStorageKt.logout(this.activity, new RestartAppAction(this));
    }

    CancelClickListener(TermAndConditionActivity termAndConditionActivity) {
        this.activity = termAndConditionActivity;
    }
}
