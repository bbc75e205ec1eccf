/*
 * A click listener that ignores which view was clicked and runs the stored no-argument callback.
 */
package unnamed;

import android.view.View;

import kotlin.jvm.functions.Function0;

final class MenuItemClickListener implements View.OnClickListener {
    final Function0 onItemClicked;

    @Override
    public final void onClick(View view) {
        this.onItemClicked.invoke();
    }

    MenuItemClickListener(Function0 onItemClicked) {
        this.onItemClicked = onItemClicked;
    }
}
