package unnamed;

import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * Click handler that passes its attachment to the click action (a tap on the file row).
 */
public final class FileClickListener implements View.OnClickListener {
    final CreatePostFileView postFileView;
    final Attachment attachment;
    final Function1 deleteAction;
    final Function1 clickAction;

    @Override
    public final void onClick(View it) {
        // Only the click action runs here; the view and delete action are held but never used
        // on click.
        this.clickAction.invoke(this.attachment);
    }

    /**
     * The attachment is fixed at construction, so each file row needs its own listener to report
     * the right file.
     */
    public FileClickListener(CreatePostFileView postFileView, Attachment attachment, Function1 deleteAction, Function1 clickAction) {
        this.postFileView = postFileView;
        this.attachment = attachment;
        this.deleteAction = deleteAction;
        this.clickAction = clickAction;
    }
}
