/*
 * A constraint-layout row showing one comment. bind writes the author's name and avatar, the
 * message and a relative time into child views fetched through an id cache built on first use.
 * Calling bind again on the same view overwrites these fields.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;

public final class PostCommentView extends ConstraintLayout {
  private HashMap viewCache;

  public PostCommentView(Context context) {
    super(context);
    ViewUtilsKt.inflateInto(this, R.layout.view_class_post_comment);
  }

  /**
   * Shows one comment: its author, message and time.
   */
  public final void bind(ClassPost comment) {
    ClassParticipant author = comment.author;
    // Without an author, the name and avatar views keep what they showed before. The message and
    // time below are always written, and the time is empty text when createdAt is null.
    if (author != null) {
      ((TextView) this.findCachedView(R.id.tvName)).setText(MemberFormatter.formatName(author));
      ImageLoader.loadNamedAvatar((ImageView) this.findCachedView(R.id.ivProfile), author.avatar, author, Color.WHITE);
    }
    ((TextView) this.findCachedView(R.id.tvMessage)).setText(comment.message);
    ((TextView) this.findCachedView(R.id.tvTime)).setText(comment.createdAt != null ? DateFormatter.getRelativeTime(comment.createdAt, this.getContext()) : "");
  }

  // Looks up a child view once and reuses it on later calls.
  public final View findCachedView(int id) {
    if(this.viewCache == null) {
      this.viewCache = new HashMap();
    }

    View view = (View)this.viewCache.get(id);
    // A null lookup is stored but reads as a miss, so a missing id is searched again each call.
    if(view == null) {
      view = this.findViewById(id);
      this.viewCache.put(id, view);
    }

    return view;
  }
}
