/*
 * One menu row: an icon loaded from a URL, a title, and a click action. The constructor inflates
 * view_menu_single_item straight into this ConstraintLayout. bind then sets the icon through
 * ImageLoader, sets the title text, and wraps the callback in a MenuItemClickListener. Child views
 * come from a private cache keyed by id.
 */
package unnamed;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class MenuSingleItemView extends ConstraintLayout {
    private HashMap viewCache;

    public MenuSingleItemView(Context context) {
        super(context);
        // Passing this as the root attaches the layout's views as children, so findViewById can
        // reach them.
        LayoutInflater.from(getContext()).inflate(R.layout.view_menu_single_item, this);
    }

    /**
     * All three arguments must be non-null, or the checks below throw.
     */
    public final void bind(String iconImageUrl, String title, Function0<Unit> onItemClicked) {
        Intrinsics.checkParameterIsNotNull(iconImageUrl, "iconImageUrl");
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(onItemClicked, "onItemClicked");
        ImageView iconView = (ImageView) findCachedView(R.id.ivMenuIcon);
        Intrinsics.checkExpressionValueIsNotNull(iconView, "ivMenuIcon");
        // The icon is loaded by ImageLoader from the given URL string.
        ImageLoader.loadImage(iconView, iconImageUrl);
        AppCompatTextView titleView = (AppCompatTextView) findCachedView(R.id.tvMenuItemTitle);
        Intrinsics.checkExpressionValueIsNotNull(titleView, "tvMenuItemTitle");
        titleView.setText(title);
        // Each bind replaces any earlier click listener on the row.
        setOnClickListener(new MenuItemClickListener(onItemClicked));
    }

    // Looks a child view up once and keeps it by id.
    private View findCachedView(int id) {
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
