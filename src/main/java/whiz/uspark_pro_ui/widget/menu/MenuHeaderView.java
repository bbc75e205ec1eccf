/*
 * Header for a menu section. Each constructor inflates view_menu_header into this layout, and
 * setTitle writes the given text into the header's title view, found through a lazily built
 * id-to-view cache.
 */
package whiz.uspark_pro_ui.widget.menu;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import java.util.HashMap;

import unnamed.R;

public final class MenuHeaderView extends ConstraintLayout {

    /**
     * Stays null until the first findCachedView call creates it.
     */
    private HashMap viewCache;

    public MenuHeaderView(Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.view_menu_header, this);
    }

    public MenuHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.view_menu_header, this);
    }

    public MenuHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.view_menu_header, this);
    }

    public final void setTitle(String title) {
        // A null title fails this check before any view is touched.
        Intrinsics.checkParameterIsNotNull(title, "title");
        AppCompatTextView tvMenuHeaderTitle = (AppCompatTextView) findCachedView(R.id.tvMenuHeaderTitle);
        // Fails fast if the inflated layout has no view with this id.
        Intrinsics.checkExpressionValueIsNotNull(tvMenuHeaderTitle, "tvMenuHeaderTitle");
        tvMenuHeaderTitle.setText(title);
    }

    /**
     * Repeated setTitle calls reuse the stored view instead of searching the tree again; an id
     * that was not found is searched for again each time.
     */
    private View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }
}
