/*
 * Receives the menu result and moves it into the AdviseeMenuViewModel, clearing the menu loading
 * flag before publishing either the menu or its error.
 */
package whiz.dpu.uspark_pro_android.presentation.advisee.info.menu;

import android.arch.lifecycle.Observer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import unnamed.DataWrapper;
import unnamed.MenuResponse;

final class MenuObserver implements Observer<DataWrapper<MenuResponse>> {
    final boolean refresh;
    final AdviseeMenuViewModel viewModel;

    @Override
    public final void onChanged(DataWrapper<MenuResponse> it) {
        MenuResponse menuResponse;
        this.viewModel.state.menuLoading.setValue(false);
        MenuResponse data = it != null ? it.data : null;
        // Missing data, including a null wrapper, sends it.error (or null) to menuError and
        // returns without touching menu.
        if (data != null) {
            menuResponse = data;
        } else {
            new Function0() {
                @Override
                public final Object invoke() {
                    viewModel.menuError.setValue(it != null ? it.error : null);
                    return Unit.INSTANCE;
                }
            }.invoke();
            return;
        }
        this.viewModel.menu.setValue(menuResponse);
    }

    MenuObserver(AdviseeMenuViewModel viewModel) {
        this.viewModel = viewModel;
        // The only constructor fixes refresh to false.
        this.refresh = false;
    }
}
