package unnamed;

import android.view.View;
import android.widget.ImageView;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * A click listener for a post image. On click it looks up the ivPost image inside the given
 * CreatePostImageView and passes that ImageView, together with the stored attachment, to a
 * two-argument callback.
 */
public final class PostImageClickListener implements View.OnClickListener {
    final CreatePostImageView postImageView;
    final Function2 callback;
    final Attachment attachment;

    @Override
    public final void onClick(View it) {
        Function2 callback = this.callback;
        // The image is fetched when the click happens, through the view's public id cache, not
        // when the listener is built.
        ImageView imageView = (ImageView) this.postImageView.findCachedView(R.id.ivPost);
        Intrinsics.checkExpressionValueIsNotNull(imageView, "ivPost");
        callback.invoke(imageView, this.attachment);
    }

    public PostImageClickListener(CreatePostImageView postImageView, Function2 callback, Attachment attachment) {
        this.postImageView = postImageView;
        this.callback = callback;
        this.attachment = attachment;
    }
}
