/*
 * Drives the QR code expiry display. Each tick writes the whole seconds left, and a matching unit
 * word, into the activity's views. On finish it asks the activity's view model for a new code, and
 * that code's arrival restarts the countdown.
 */
package whiz.dpu.uspark_pro_android.presentation.virtual_card;

import kotlin.jvm.internal.Intrinsics;

import android.os.CountDownTimer;
import android.widget.TextView;

import java.util.Locale;


import whiz.dpu.uspark_pro_android.USparkProApplication;
import whiz.dpu.uspark_pro_android.prd.R;

public final class CountdownTimer extends CountDownTimer {
    final VirtualCardQRCodeActivity activity;

    CountdownTimer(VirtualCardQRCodeActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        VirtualCardQRCodeActivity.viewModelOf(this.activity).generateQrCode();
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Integer division truncates, so 119,500 ms shows 119 and anything below 1,000 ms shows 0.
        long seconds = (millisUntilFinished / ((long) 1000));
        TextView tvCountdown = (TextView) this.activity.findCachedView(R.id.tvCountdown);
        Intrinsics.checkExpressionValueIsNotNull(tvCountdown, "tvCountdown");
        tvCountdown.setText(String.valueOf(seconds));
        TextView tvSecond = ((TextView) this.activity.findCachedView(R.id.tvSecond));
        Intrinsics.checkExpressionValueIsNotNull(tvSecond, "tvSecond");
        // The app-wide locale is read on every tick and only its language code matters, for the
        // English zero case below; every other case uses the plural resource with the count
        // narrowed to int.
        Locale currentLocale = USparkProApplication.getCurrentLocale();
        Intrinsics.checkExpressionValueIsNotNull(currentLocale, "USparkProApplication.currentLocale");
        // in English the zero count uses the fixed word instead of the plural resource
        tvSecond.setText(Intrinsics.areEqual(currentLocale.getLanguage(), "en") && seconds == 0 ? "second" : this.activity.getResources().getQuantityString(R.plurals.virtual_card_qr_code_expiration_second, (int) seconds));
    }
}
