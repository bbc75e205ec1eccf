/*
 * Holds the shared state for a mono 16-bit capture and playback pipeline: the probed sample rate,
 * the derived buffer sizes, the recorder and track, and a ring buffer between the recording loop
 * and the reader that feeds onBufferReady. Every loop polls the running flag. Each stop method
 * clears it before releasing its device, so the loops end on their next pass.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.media.AudioRecord;
import android.media.AudioTrack;

public final class AudioEngine {

    public final int sampleRate;
    public boolean running;
    public final int playBufferSize;
    public final int recordBufferSize;
    public final RecordConfig recordConfig;
    public final PlayConfig playConfig;
    final byte[] recordBuffer;
    public AudioRecord audioRecord;
    public AudioTrack audioTrack;

    byte[] writeBuffer;
    final byte[] readBuffer;

    public Function1<? super byte[], Unit> onBufferReady;

    final RingBuffer ringBuffer;

    public AudioEngine() {
        // The probed rate is assigned to sampleRate inside the RecordConfig argument, so both
        // configs share one value. An unsupported rate of -1 makes the min-buffer queries return
        // negative codes, and the array allocations below would then throw.
        recordConfig = new RecordConfig(sampleRate = AudioSupport.findSupportedSampleRate());
        playConfig = new PlayConfig(sampleRate);
        playBufferSize = playConfig.getMinBufferSize();
        recordBufferSize = recordConfig.getMinBufferSize();
        writeBuffer = new byte[recordBufferSize];
        recordBuffer = new byte[playBufferSize];
        readBuffer = new byte[playBufferSize];
        onBufferReady = (Function1) NoOpBytesHandler.instance;
        // Capacity is 32 play-sized chunks; for example, a 3840-byte minimum gives 122880 bytes.
        ringBuffer = new RingBuffer(playBufferSize * 32);
    }

    public static final AudioRecord getAudioRecord(AudioEngine engine) {
        return engine.audioRecord;
    }

    public final void stopRecording() {
        this.running = false;
        if (this.audioRecord != null) {
            // Stop and release are called only on an initialized recorder.
            if (this.audioRecord.getState() != AudioRecord.STATE_UNINITIALIZED) {
                this.audioRecord.stop();
                this.audioRecord.release();
            }
        }

    }

    public final void stopPlayback() {
        this.running = false;
        if (this.audioTrack != null) {
            if (this.audioTrack.getState() != AudioTrack.STATE_UNINITIALIZED) {
                this.audioTrack.stop();
                this.audioTrack.release();
            }
        }

    }

}
