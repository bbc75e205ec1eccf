/*
 * Click handler that binds one User to one listener.
 */
package whiz.uspark_pro_ui.widget.attendance.class_list;

import kotlin.jvm.functions.Function1;

import android.view.View;

import unnamed.User;

public final class ItemClickListener implements View.OnClickListener {
    final Function1 listener;
    final User user;

    @Override
    public final void onClick(View v) {
        // Each click passes the captured user to the listener and ignores the listener's return
        // value; the clicked view v is not used.
        this.listener.invoke(this.user);
    }

    public ItemClickListener(Function1 listener, User user) {
        this.listener = listener;
        this.user = user;
    }
}
