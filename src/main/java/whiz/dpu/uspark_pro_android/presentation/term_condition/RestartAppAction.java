/*
 * The callback that runs after logout from the terms screen: it closes this activity and the ones
 * below it in the task that share its affinity, then starts the app's start intent.
 */
package whiz.dpu.uspark_pro_android.presentation.term_condition;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import unnamed.AppNavigator;

final class RestartAppAction extends Lambda<Unit> implements Function0<Unit> {
    final CancelClickListener cancelClickListener;

    @Override
    public final Unit invoke() {
        // Closing first keeps the restarted app from navigating back into the terms screen; the
        // activity is still a valid context for startActivity until it is destroyed.
        this.cancelClickListener.activity.finishAffinity();
        this.cancelClickListener.activity.startActivity(AppNavigator.createStartIntent(this.cancelClickListener.activity));
        return Unit.INSTANCE;
    }

    RestartAppAction(CancelClickListener cancelClickListener) {
        super(0);
        this.cancelClickListener = cancelClickListener;
    }
}
