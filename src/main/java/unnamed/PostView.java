/*
 * Fills a vertical post row from a ClassPost: author, relative time, message, an image strip and a
 * file list built from the attachments, and like and comment counts. bind reports the post as read
 * at once and wires each tap to a caller callback that receives the bound post. Child views are
 * found through findCachedView, which remembers each lookup by id.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;

/**
 * One post of a class feed: author, time, message, images, files, like and comment counts; every
 * tap goes to the callbacks given to bind.
 */
public final class PostView extends LinearLayout {
  /**
   * Maps view ids to found views; created on the first lookup.
   */
  private HashMap viewCache;

  /**
   * Inflates the post layout into this view itself, so all child ids are looked up on this.
   */
  public PostView(Context context) {
    super(context);
    this.setOrientation(LinearLayout.VERTICAL);
    ViewUtilsKt.inflateInto(this, R.layout.view_class_post);
  }

  /**
   * Images are drawn viewWidth by viewHeight; the image and file rows are rebuilt on every bind.
   */
  public final void bind(final ClassPost post, int viewWidth, int viewHeight, Function1<? super Long, Unit> onPostRead, final Function1<? super ClassPost, Unit> onPostClicked, final Function1<? super ClassPost, Unit> onPostDeleteClicked, Function2<? super ImageView, ? super Attachment, Unit> onImageClicked, final Function1<? super ClassPost, Unit> onLikeClicked, Function1<? super ClassPost, Unit> onCommentClicked, Function1<? super Attachment, Unit> onFileClicked) {
    Intrinsics.checkParameterIsNotNull(post, "post");
    // Fires on every bind, before any view is filled, so re-binding the same post reports it
    // again.
    onPostRead.invoke(post.id);
    ClassParticipant author = post.author;
    // With no author, the name and avatar views are left as they were, not cleared.
    if (author != null) {
      ((TextView) this.findCachedView(R.id.tvName)).setText(MemberFormatter.formatName(author));
      ImageLoader.loadNamedAvatar((ImageView) this.findCachedView(R.id.ivProfile), author.avatar, author, Color.WHITE);
    }
    ((TextView) this.findCachedView(R.id.tvTime)).setText(post.createdAt != null ? DateFormatter.getRelativeTime(post.createdAt, this.getContext()) : "");
    ((TextView) this.findCachedView(R.id.tvMessage)).setText(post.message);
    LinearLayout llImage = (LinearLayout) this.findCachedView(R.id.llImage);
    // Cleared first so a re-bind replaces the image views instead of appending to them; the file
    // list below is cleared the same way.
    llImage.removeAllViews();
    for (Attachment attachment : AttachmentFilterKt.filterImages(post.attachments)) {
      PostImageView imageView = new PostImageView(this.getContext());
      imageView.bindAttachment(attachment, onImageClicked);
      // The size goes on the inner ivPost image, not on the PostImageView wrapper added to the
      // strip.
      imageView.findCachedView(R.id.ivPost).setLayoutParams(new LinearLayout.LayoutParams(viewWidth, viewHeight));
      llImage.addView(imageView);
    }
    LinearLayout llFile = (LinearLayout) this.findCachedView(R.id.llFile);
    llFile.removeAllViews();
    for (Attachment attachment : AttachmentFilterKt.filterFiles(post.attachments)) {
      AttachmentView fileView = new AttachmentView(this.getContext());
      fileView.bindFile(attachment, onFileClicked);
      llFile.addView(fileView);
    }
    TextView tvLike = (TextView) this.findCachedView(R.id.tvLike);
    tvLike.setText(this.getResources().getString(R.string.collaboration_post_like_count, post.likeCount));
    // Each bind sets new listeners, replacing the ones that held a previous post.
    tvLike.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        onLikeClicked.invoke(post);
      }
    });
    TextView tvComment = (TextView) this.findCachedView(R.id.tvComment);
    tvComment.setText(this.getResources().getString(R.string.collaboration_post_comment_count, post.commentCount));
    tvComment.setOnClickListener(new PostCommentClickListener(onCommentClicked, post));
    this.findCachedView(R.id.ivDelete).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        onPostDeleteClicked.invoke(post);
      }
    });
    // Taps on the row itself, outside children with their own listeners, open the post.
    this.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        onPostClicked.invoke(post);
      }
    });
  }

  /**
   * A found view is cached by id; a missing id caches null, so it is searched again on the next
   * call.
   */
  public final View findCachedView(int id) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }

    View view = (View) this.viewCache.get(id);
    if (view == null) {
      view = this.findViewById(id);
      this.viewCache.put(id, view);
    }

    return view;
  }
}
