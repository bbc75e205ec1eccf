/*
 * A LinearLayout for a text-only announcement shown as large text, plus a click listener that
 * passes the announcement to a callback.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import java.util.HashMap;

public final class AnnouncementLargeTextOnly extends LinearLayout {
   private HashMap viewCache;

   /**
    * Caches findViewById results per id in a lazily created map; ids with no child are looked up
    * again on every call.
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

   public AnnouncementLargeTextOnly(Context context) {
      super(context);
      // Inflates the layout into this view through a shared helper.
      ViewUtilsKt.inflateInto(this, R.layout.view_announcement_large_text_only);
   }

   public static final class OnTextClickListener implements View.OnClickListener {
      final Announcement announcement;
      final AnnouncementLargeTextOnly item;
      final Function1 action;

      @Override
      public final void onClick(View view) {
         // Passes the announcement captured at construction to the action; the clicked view is not
         // used.
         this.action.invoke(this.announcement);
      }

      public OnTextClickListener(Announcement announcement, AnnouncementLargeTextOnly item, Function1 action) {
         this.announcement = announcement;
         this.item = item;
         this.action = action;
      }
   }
}
