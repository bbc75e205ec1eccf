package unnamed;

import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * Click handler that passes its attachment to the primary action.
 */
public final class PrimaryClickListener implements View.OnClickListener {
    final CreatePostFileView postFileView;
    final Attachment attachment;
    final Function1 primaryAction;
    final Function1 secondaryAction;

    @Override
    public final void onClick(View it) {
        // Only the primary action runs here; the view and secondary action are held but never used
        // on click.
        this.primaryAction.invoke(this.attachment);
    }

    public PrimaryClickListener(CreatePostFileView postFileView, Attachment attachment, Function1 primaryAction, Function1 secondaryAction) {
        this.postFileView = postFileView;
        this.attachment = attachment;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
    }
}
