/*
 * A constraint-layout row built from the attendance info item layout. StudentListAdapter fills its
 * children, which are fetched through a per-instance id cache created on first use.
 */
package unnamed;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.View;

import java.util.HashMap;

public final class AttendanceInfoItem extends ConstraintLayout {
  private HashMap viewCache;

  public AttendanceInfoItem(Context context) {
    super(context);
    ViewUtilsKt.inflateInto(this, R.layout.view_attendance_info_item);
  }

  // Looks up a child view once and reuses it on later calls.
  public final View findCachedView(int id) {
    if(this.viewCache == null) {
      this.viewCache = new HashMap();
    }

    View view = (View)this.viewCache.get(id);
    // A null lookup is stored too, but it reads as a miss, so a missing id is searched again on
    // each call.
    if(view == null) {
      view = this.findViewById(id);
      this.viewCache.put(id, view);
    }

    return view;
  }
}
