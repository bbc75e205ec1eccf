/*
 * Handles one QR code request result for VirtualCardViewModel: it clears the generating flag, then
 * publishes the result's content string to qrContent or, when no data came back, the wrapper's
 * error to qrError.
 */
package whiz.dpu.uspark_pro_android.presentation.virtual_card;

import android.arch.lifecycle.Observer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import unnamed.DataWrapper;
import unnamed.SettingsInfo;

final class QrCodeObserver implements Observer<DataWrapper<SettingsInfo>> {
    final VirtualCardViewModel viewModel;

    QrCodeObserver(VirtualCardViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(final DataWrapper<SettingsInfo> dataWrapper) {
        // Cleared first, so the activity's loading dialog is dismissed on success and on failure
        // alike.
        this.viewModel.qrState.qrCodeGenerating.setValue(false);
        SettingsInfo settingsInfo = dataWrapper != null ? dataWrapper.data : null;
        if (settingsInfo != null) {
            this.viewModel.qrContent.setValue(settingsInfo.content);
        } else {
            new Function0<Unit>() {
                @Override
                public final Unit invoke() {
                    viewModel.qrError.setValue(dataWrapper != null ? dataWrapper.error : null);
                    return Unit.INSTANCE;
                }
            }.invoke();
        }
    }
}
