/*
 * A linear layout that shows one member name in its tvName text view. setName stores the name and
 * then writes it to that view, and setNameColor recolours the same view. Child views come from a
 * per-instance id cache built on first lookup.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;

public final class SmallMemberNameView extends LinearLayout {
  private String name;
  private HashMap viewCache;

  public final void setName(String name) {
    Intrinsics.checkParameterIsNotNull(name, "name");
    this.name = name;
    this.refreshName();
  }

  private final void refreshName() {
    TextView tvName = (TextView)this.findCachedView(R.id.tvName);
    Intrinsics.checkExpressionValueIsNotNull(tvName, "tvName");
    String currentName = this.name;
    // Guards against reading the name before it is set. Through setName it cannot fire, because
    // the name is checked non-null and assigned first.
    if(currentName == null) {
      Intrinsics.throwUninitializedPropertyAccessException("name");
    }

    tvName.setText(currentName);
  }

  public final void setNameColor(int color) {
    ((TextView)this.findCachedView(R.id.tvName)).setTextColor(color);
  }

  private View findCachedView(int id) {
    if(this.viewCache == null) {
      this.viewCache = new HashMap();
    }

    View view = (View)this.viewCache.get(id);
    // A null lookup is stored but reads as a miss, so it is searched again.
    if(view == null) {
      view = this.findViewById(id);
      this.viewCache.put(id, view);
    }

    return view;
  }

  public SmallMemberNameView(Context context) {
    super(context);
    ViewUtilsKt.inflateInto(this, R.layout.view_class_small_member_name);
  }
}
