package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.HashMap;

/**
 * Inflates view_academic_calendar_detail into this layout as its root; holds no state besides the
 * view cache.
 */
public final class AcademicCalendarDetail extends LinearLayout {
   private HashMap _$_findViewCache;

   /**
    * Same per-id view cache as the other item views; null results are not remembered.
    */
   public final View _$_findCachedViewById(int id) {
      if (this._$_findViewCache == null) {
         this._$_findViewCache = new HashMap();
      }

      View view = (View)this._$_findViewCache.get(id);
      if (view == null) {
         view = this.findViewById(id);
         this._$_findViewCache.put(id, view);
      }

      return view;
   }

   public AcademicCalendarDetail(Context context) {
      super(context);
      LayoutInflater.from(this.getContext()).inflate(R.layout.view_academic_calendar_detail, (ViewGroup)this);
   }
}
