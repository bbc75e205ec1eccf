package whiz.dpu.uspark_pro_android.presentation.term_condition;

import unnamed.AppNavigator;
import unnamed.Function0;
import unnamed.Lambda;
import unnamed.Unit;

/**
 * Clears the whole task stack, then launches the start intent in a fresh task.
 */
final class RestartAppAction extends Lambda implements Function0<Unit> {
    final CancelClickListener cancelClickListener;

    @Override
    public final Unit invoke() {
        // finishAffinity comes first so none of the old activities stay behind the restarted app.
        this.cancelClickListener.activity.finishAffinity();
        this.cancelClickListener.activity.startActivity(AppNavigator.createStartIntent(this.cancelClickListener.activity));
        return Unit.a;
    }

    RestartAppAction(CancelClickListener cancelClickListener) {
        super(0);
        this.cancelClickListener = cancelClickListener;
    }
}
