/*
 * Fixed capture parameters for mono 16-bit PCM at a given sample rate.
 */
package unnamed;

import android.media.AudioFormat;
import android.media.AudioRecord;

public final class RecordConfig {
    public final int sampleRate;
    public final int channels;
    public final int channelConfig;
    public final int audioFormat;

    /**
     * Platform minimum recorder buffer for these settings; a negative result signals an
     * unsupported combination rather than a size.
     */
    public final int getMinBufferSize() {
        return AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat);
    }

    public RecordConfig(int sampleRate) {
        this.sampleRate = sampleRate;
        channels = 1;
        channelConfig = AudioFormat.CHANNEL_IN_MONO;
        audioFormat = AudioFormat.ENCODING_PCM_16BIT;
    }
}
