/*
 * Static helpers for audio setup: probing a recordable sample rate, adapting a no-argument
 * callback to the recorder's periodic notification, and checking the record-audio permission.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.os.Build;

public final class AudioSupport {
    public static final AudioSupport instance = new AudioSupport();

    /** Returns the first sample rate usable for mono 16-bit recording, or -1 if none is. */
    public static int findSupportedSampleRate() {
        // Rates are tried from highest to lowest, so the first one the platform accepts wins.
        // getMinBufferSize returns a negative error code for an unsupported rate, hence the
        // positive check.
        int[] sampleRates = new int[]{48000, 44100, 22050, 16000, 11025, 8000};
        int count = sampleRates.length;

        for (int i = 0; i < count; ++i) {
            int sampleRate = sampleRates[i];
            int bufferSize = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
            if (bufferSize > 0) {
                return sampleRate;
            }
        }

        return -1;
    }

    /**
     * Only periodic notifications reach cb and marker events are ignored, so the recorder needs a
     * notification period set for cb to fire.
     */
    public static AudioRecord.OnRecordPositionUpdateListener createRecordPositionListener(final Function0<Unit> cb) {
        return new AudioRecord.OnRecordPositionUpdateListener() {
            @Override
            public void onMarkerReached(AudioRecord recorder) {
            }

            @Override
            public void onPeriodicNotification(AudioRecord recorder) {
                cb.invoke();
            }
        };
    }

    public static boolean hasRecordPermission(Context context) {
        // Before Android 6.0 the permission is granted at install time, so no runtime check is
        // made and true is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
        }
        return true;
    }

    private AudioSupport() {
    }
}
