package unnamed;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.View;

import java.util.HashMap;

/**
 * Comment row of a class post; children are looked up through a per-instance cache.
 */
public final class PostCommentView extends ConstraintLayout {
  private HashMap viewCache;

  public PostCommentView(Context context) {
    super(context);
    ViewUtilsKt.inflateInto(this, R.layout.view_class_post_comment);
  }

  // Looks up a child view once and reuses it on later calls.
  public final View findCachedView(int id) {
    if(this.viewCache == null) {
      this.viewCache = new HashMap();
    }

    View view = (View)this.viewCache.get(id);
    if(view == null) {
      // A missing child is stored as null and looked up again next time.
      view = this.findViewById(id);
      this.viewCache.put(id, view);
    }

    return view;
  }
}
