/*
 * On click, asks the activity's view model for a new QR code, which also restarts the countdown
 * once the new content arrives.
 */
package whiz.dpu.uspark_pro_android.presentation.virtual_card;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {
    final VirtualCardQRCodeActivity activity;

    RefreshClickListener(VirtualCardQRCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        VirtualCardQRCodeActivity.viewModelOf(this.activity).generateQrCode();
    }
}
