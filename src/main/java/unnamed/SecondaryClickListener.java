package unnamed;

import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * Click handler that passes its attachment to the secondary action.
 */
public final class SecondaryClickListener implements View.OnClickListener {
    final CreatePostFileView postFileView;
    final Attachment attachment;
    final Function1 primaryAction;
    final Function1 secondaryAction;

    @Override
    public final void onClick(View it) {
        // Only the secondary action runs here; the view and primary action are held but never used
        // on click.
        this.secondaryAction.invoke(this.attachment);
    }

    public SecondaryClickListener(CreatePostFileView postFileView, Attachment attachment, Function1 primaryAction, Function1 secondaryAction) {
        this.postFileView = postFileView;
        this.attachment = attachment;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
    }
}
