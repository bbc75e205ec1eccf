package whiz.dpu.uspark_pro_android.presentation.virtual_card;

import android.arch.lifecycle.Observer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import unnamed.DataWrapper;
import unnamed.SettingsInfo;

/**
 * Clears the progress flag on every emission so the dialog closes on success and failure alike.
 */
final class QrCodeObserver implements Observer<DataWrapper<SettingsInfo>> {
    final VirtualCardViewModel $receiver;

    QrCodeObserver(VirtualCardViewModel $receiver) {
        this.$receiver = $receiver;
    }

    @Override
    public final void onChanged(final DataWrapper<SettingsInfo> dataWrapper) {
        this.$receiver.qrState.qrCodeGenerating.setValue(false);
        SettingsInfo settingsInfo = dataWrapper != null ? (SettingsInfo) dataWrapper.data : null;
        if (settingsInfo != null) {
            // Content is published as is, possibly null, which the activity then ignores.
            this.$receiver.qrContent.setValue(settingsInfo.content);
        } else {
            new Function0<Unit>() {
                @Override
                public final Unit invoke() {
                    // The error may be null when the wrapper is missing.
                    $receiver.qrError.setValue(dataWrapper != null ? dataWrapper.error : null);
                    return Unit.INSTANCE;
                }
            }.invoke();
        }
    }
}
