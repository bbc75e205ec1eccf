/*
 * Inflates view_widget_current_event into this LinearLayout at construction and offers cached
 * child lookup by id. A found view is searched only once; an id that finds nothing stores null and
 * is looked up again.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import java.util.HashMap;

public final class CurrentEventWidgetView extends LinearLayout {
    /**
     * Map from id to child view, built lazily.
     */
    private HashMap viewCache;

    public CurrentEventWidgetView(Context context) {
        super(context);
        ViewUtilsKt.inflateInto(this, R.layout.view_widget_current_event);
    }

    // Looks a child view up once and keeps it by id.
    public final View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
