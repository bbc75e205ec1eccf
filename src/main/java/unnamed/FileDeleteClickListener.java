package unnamed;

import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * Click handler that passes its attachment to the delete action (the file row's delete icon).
 */
public final class FileDeleteClickListener implements View.OnClickListener {
    final CreatePostFileView postFileView;
    final Attachment attachment;
    final Function1 deleteAction;
    final Function1 clickAction;

    @Override
    public final void onClick(View it) {
        // Only the delete action runs here; the view and click action are held but never used
        // on click.
        this.deleteAction.invoke(this.attachment);
    }

    /**
     * The attachment is fixed at construction, so each file row needs its own listener, or the
     * wrong file would be deleted.
     */
    public FileDeleteClickListener(CreatePostFileView postFileView, Attachment attachment, Function1 deleteAction, Function1 clickAction) {
        this.postFileView = postFileView;
        this.attachment = attachment;
        this.deleteAction = deleteAction;
        this.clickAction = clickAction;
    }
}
