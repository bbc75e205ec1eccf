/*
 * A click listener that ignores the clicked view and calls the given one-argument action with the
 * attachment stored at construction.
 */
package unnamed;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class ImageClickListener implements View.OnClickListener {
    final Function1 action;
    final Attachment attachment;

    @Override
    public final void onClick(View it) {
        this.action.invoke(this.attachment);
    }

    public ImageClickListener(Function1 action, Attachment attachment) {
        this.action = action;
        this.attachment = attachment;
    }
}
