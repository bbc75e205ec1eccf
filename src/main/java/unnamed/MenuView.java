/*
 * Builds a titled menu from a Menu. It sets the MenuHeaderView title, then adds one
 * MenuSingleItemView for each entry under llMenuItem. A click on a row runs MenuSelectionAction,
 * which passes that entry's itemId to the caller's onItemClicked. Child views come from a private
 * cache keyed by id.
 */
package unnamed;

import kotlin.text.StringsKt;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import java.util.HashMap;

import whiz.uspark_pro_ui.widget.menu.MenuHeaderView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class MenuView extends ConstraintLayout {
    private HashMap viewCache;

    public MenuView(Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.view_menu, this);
    }

    /**
     * All three arguments must be non-null.
     */
    public final void bind(Menu menu, Semester semester, Function1<? super String, Unit> onItemClicked) {
        Intrinsics.checkParameterIsNotNull(menu, "menu");
        Intrinsics.checkParameterIsNotNull(semester, "semester");
        Intrinsics.checkParameterIsNotNull(onItemClicked, "onItemClicked");
        // The title is built by CourseNameFormatter from the three header fields. When headerEn
        // equals Schedule in any letter case, for example SCHEDULE, the title also gets the term
        // and year, as "<title> 2/<display year>" for term 2.
        String menuTitle = CourseNameFormatter.format(menu.headerEn, menu.headerTh, menu.headerCn, false, null, 24);
        // The schedule menu also shows the semester
        if (StringsKt.equals(menu.headerEn, "Schedule", true)) {
            ((MenuHeaderView) findCachedView(R.id.vMenuHeader)).setTitle(menuTitle + " " + semester.term + "/" + NumberFormatter.toDisplayYear(semester.year));
        } else {
            ((MenuHeaderView) findCachedView(R.id.vMenuHeader)).setTitle(menuTitle);
        }
        // Rows follow the order of getMenus. An empty list adds no rows but still sets the header.
        for (MenuEntry menuItem : menu.getMenus()) {
            LinearLayout itemLayout = (LinearLayout) findCachedView(R.id.llMenuItem);
            // A new row view is made for each entry, using this view's context.
            MenuSingleItemView itemView = new MenuSingleItemView(getContext());
            // The row title comes from the entry's three title fields, using the same formatter
            // arguments as the header.
            String itemTitle = CourseNameFormatter.format(menuItem.title, menuItem.secondTitle, menuItem.thirdTitle, false, null, 24);
            // The entry, this view, the semester and the callback are captured in each row's
            // action.
            itemView.bind(menuItem.iconUrl, itemTitle, new MenuSelectionAction(menuItem, this, semester, onItemClicked));
            itemLayout.addView(itemView);
        }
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
