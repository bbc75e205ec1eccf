package whiz.dpu.uspark_pro_android.presentation.virtual_card;

import android.view.View;

/**
 * Closing just finishes the activity; a running countdown is not cancelled here.
 */
final class CloseClickListener implements View.OnClickListener {
    final VirtualCardQRCodeActivity $receiver;

    CloseClickListener(VirtualCardQRCodeActivity $receiver) {
        this.$receiver = $receiver;
    }

    @Override
    public final void onClick(View it) {
        this.$receiver.finish();
    }
}
