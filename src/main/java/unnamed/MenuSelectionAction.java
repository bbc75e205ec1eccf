/*
 * The no-argument callback for a menu row. When invoked, it sends the bound entry's itemId to the
 * one-argument onItemClicked function given by MenuView.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class MenuSelectionAction extends Lambda implements Function0 {
    final MenuEntry menuItem;
    final MenuView menuView;
    final Semester semester;
    final Function1 onItemClicked;

    MenuSelectionAction(MenuEntry menuItem, MenuView menuView, Semester semester, Function1 onItemClicked) {
        super(0);
        this.menuItem = menuItem;
        this.menuView = menuView;
        this.semester = semester;
        this.onItemClicked = onItemClicked;
    }

    @Override
    public final Object invoke() {
        // Returns Unit, which is what the Kotlin Function0 contract expects after the side effect.
        this.onItemClicked.invoke(this.menuItem.itemId);
        return Unit.INSTANCE;
    }
}
