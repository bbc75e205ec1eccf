/*
 * Body for a capture thread: while the engine runs, it reads up to playBufferSize bytes from the
 * recorder into recordBuffer and appends them to the ring buffer.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import android.util.Log;

public final class RecordLoop extends Lambda implements Function0 {
    final AudioEngine engine;

    public Unit invoke(){
        byte[] buffer = engine.recordBuffer;
        while (engine.running) {
            int size = AudioEngine.getAudioRecord(engine).read(buffer, 0, engine.playBufferSize);

            // Reads that return zero or a negative error code are skipped. When the ring lacks
            // room the whole chunk is dropped and logged, since write copies nothing unless all
            // size bytes fit.
            if (size > 0) {
                if (!engine.ringBuffer.write(buffer, size)) {
                    Log.d("AudioRecorder", "RingBuffer buffer full");
                }
            }
        }
        Thread.currentThread().interrupt();
        return Unit.INSTANCE;
    }

    public RecordLoop(AudioEngine engine) {
        super(0);
        this.engine = engine;
    }
}
