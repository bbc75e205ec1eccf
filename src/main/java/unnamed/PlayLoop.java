/*
 * Body for a playback thread: while the engine runs, it passes writeBuffer through transform and
 * writes recordBufferSize bytes of the result to the track.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PlayLoop extends Lambda implements Function0 {
    final AudioEngine engine;
    final Function1 transform;

    public Unit invoke() {
        while (engine.running) {
            // The array transform returns replaces writeBuffer, so it must hold at least
            // recordBufferSize bytes for the write below.
            engine.writeBuffer = (byte[]) transform.invoke(engine.writeBuffer);
            engine.audioTrack.write(engine.writeBuffer, 0, engine.recordBufferSize);
        }
        // Sets the interrupt flag on the calling thread once running is cleared.
        Thread.currentThread().interrupt();
        return Unit.INSTANCE;
    }

    public PlayLoop(AudioEngine engine, Function1 transform) {
        super(0);
        this.engine = engine;
        this.transform = transform;
    }
}
