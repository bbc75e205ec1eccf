/*
 * Adapts a Kotlin one-argument function to Android's checked-change listener, passing on only the
 * new checked state and dropping the button reference.
 */
package whiz.uspark_pro_ui.widget.profile;

import kotlin.jvm.functions.Function1;

import android.widget.CompoundButton;


final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Called with the boxed Boolean state on each change; its return value is discarded.
     */
    final Function1 onStatusChanged;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        this.onStatusChanged.invoke(isChecked);
    }

    CheckedChangeListener(Function1 onStatusChanged) {
        this.onStatusChanged = onStatusChanged;
    }
}
