/*
 * A LinearLayout that inflates the calendar detail layout into itself and caches child lookups by
 * id.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.HashMap;

public final class AcademicCalendarDetail extends LinearLayout {
   private HashMap viewCache;

   /**
    * Caches each findViewById result in a map created on first use; a missing child is stored as
    * null and looked up again on the next call.
    */
   public final View findCachedView(int id) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view = (View)this.viewCache.get(id);
      if (view == null) {
         view = this.findViewById(id);
         this.viewCache.put(id, view);
      }

      return view;
   }

   public AcademicCalendarDetail(Context context) {
      super(context);
      LayoutInflater.from(this.getContext()).inflate(R.layout.view_academic_calendar_detail, (ViewGroup)this);
   }
}
