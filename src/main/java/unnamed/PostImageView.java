/*
 * A linear layout holding one post image. bindAttachment loads the attachment into ivPost and
 * makes the whole view clickable, handing the image view and the attachment to the supplied
 * callback. Child views come from a per-instance id cache, so the lookup at click time returns the
 * ImageView bound earlier.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.HashMap;

public final class PostImageView extends LinearLayout {
  private HashMap viewCache;

  public final void bindAttachment(Attachment attachment, Function2<? super ImageView, ? super Attachment, Unit> navigateToImage) {
    Intrinsics.checkParameterIsNotNull(attachment, "attachment");
    Intrinsics.checkParameterIsNotNull(navigateToImage, "navigateToImage");
    ImageView ivPost = (ImageView)this.findCachedView(R.id.ivPost);
    Intrinsics.checkExpressionValueIsNotNull(ivPost, "ivPost");
    ImageLoader.loadAttachment(ivPost, attachment);
    // The listener captures this call's attachment and callback. Rebinding replaces the listener,
    // so a click always uses the latest attachment.
    View.OnClickListener clickListener = new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        ImageView postImage = (ImageView)PostImageView.this.findCachedView(R.id.ivPost);
        Intrinsics.checkExpressionValueIsNotNull(postImage, "ivPost");
        navigateToImage.invoke(postImage, attachment);
      }
    };
    this.setOnClickListener(clickListener);
  }

  /**
   * Caches each child by id. A null result is stored but reads as a miss, so it is searched again.
   */
  public final View findCachedView(int id) {
    if(this.viewCache == null) {
      this.viewCache = new HashMap();
    }

    View view = (View)this.viewCache.get(id);
    if(view == null) {
      view = this.findViewById(id);
      this.viewCache.put(id, view);
    }

    return view;
  }

  public PostImageView(Context context) {
    super(context);
    ViewUtilsKt.inflateInto(this, R.layout.view_class_post_image);
  }
}
