/*
 * A LinearLayout row for the language setting, with a click listener that reports its language
 * code to a callback.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import java.util.HashMap;

public final class AppLanguageItem extends LinearLayout {
   private HashMap viewCache;

   /**
    * Caches findViewById results per id in a lazily created map; ids with no child are looked up
    * again.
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

   public AppLanguageItem(Context context) {
      super(context);
      ViewUtilsKt.inflateInto(this, R.layout.view_app_setting_language_item);
   }

   public static final class OnLanguageClickListener implements View.OnClickListener {
      final Function1 callback;
      final String languageCode;

      @Override
      public final void onClick(View view) {
         // Each listener is bound to one language code, so a single callback can serve every row.
         this.callback.invoke(this.languageCode);
      }

      public OnLanguageClickListener(Function1 callback, String languageCode) {
         this.callback = callback;
         this.languageCode = languageCode;
      }
   }
}
