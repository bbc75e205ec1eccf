/*
 * A constraint-layout row built from the add-class layout resource. Its child views are fetched
 * through a per-instance id cache, so repeated binds skip the view-tree search.
 */
package unnamed;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.View;

import java.util.HashMap;

public final class AddClassItem extends ConstraintLayout {
  private HashMap viewCache;

  public AddClassItem(Context context) {
    super(context);
    ViewUtilsKt.inflateInto(this, R.layout.view_attendance_class_list_add);
  }

  // Looks up a child view once and reuses it on later calls.
  public final View findCachedView(int id) {
    if(this.viewCache == null) {
      this.viewCache = new HashMap();
    }

    View view = (View)this.viewCache.get(id);
    // A null lookup is stored too, but it reads the same as a miss, so a missing id is searched
    // again on each call.
    if(view == null) {
      view = this.findViewById(id);
      this.viewCache.put(id, view);
    }

    return view;
  }
}
