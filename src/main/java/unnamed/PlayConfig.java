/*
 * Fixed playback parameters for streaming mono 16-bit PCM on the music stream at a given sample
 * rate.
 */
package unnamed;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

public final class PlayConfig {
    public final int sampleRate;
    public final int bytesPerSample;
    public final int mode;
    public final int streamType;
    public final int audioFormat;
    public final int channelConfig;

    /**
     * Platform minimum track buffer for these settings; it is a negative error code instead of a
     * size when the combination is unsupported.
     */
    public final int getMinBufferSize() {
        return AudioTrack.getMinBufferSize(sampleRate,channelConfig,audioFormat);
    }

    public PlayConfig(int sampleRate) {
        this.sampleRate = sampleRate;
        bytesPerSample = 2;
        mode = AudioTrack.MODE_STREAM;
        streamType = AudioManager.STREAM_MUSIC;
        audioFormat = AudioFormat.ENCODING_PCM_16BIT;
        channelConfig = AudioFormat.CHANNEL_OUT_MONO;
    }
}
