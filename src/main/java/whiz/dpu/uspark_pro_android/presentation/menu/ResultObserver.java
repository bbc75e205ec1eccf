/*
 * Receives repository results for the menu and passes them into MenuViewModel: it ends loading,
 * publishes the raw wrapper, then publishes either the menu data or the error.
 */
package whiz.dpu.uspark_pro_android.presentation.menu;

import android.arch.lifecycle.Observer;

import unnamed.DataWrapper;
import unnamed.MenuResponse;

public final class ResultObserver<T> implements Observer<T> {
    final boolean reload = false;
    final MenuViewModel viewModel;

    @Override
    public final void onChanged(Object o) {
        DataWrapper data = (DataWrapper) o;
        // Loading ends on every result, success or failure, before anything else is published.
        this.viewModel.state.menuLoading.setValue(false);
        this.viewModel.state.viewRendering.setValue(data);
        MenuResponse menuData = data != null ? (MenuResponse) data.data : null;
        // A null wrapper and a wrapper with null data both take the error path.
        if (menuData != null) {
            this.viewModel.menuData.setValue(menuData);
        } else {
            new PostErrorAction(this, data).invoke();
        }
    }

    public ResultObserver(MenuViewModel menuViewModel) {
        this.viewModel = menuViewModel;
    }
}
