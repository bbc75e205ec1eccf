/*
 * Closes the QR code screen by finishing the activity when the bound view is clicked.
 */
package whiz.dpu.uspark_pro_android.presentation.virtual_card;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    final VirtualCardQRCodeActivity activity;

    CloseClickListener(VirtualCardQRCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        this.activity.finish();
    }
}
