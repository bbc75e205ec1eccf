/*
 * Drains the engine's ring buffer in playBufferSize chunks, copying each into readBuffer and
 * handing it to onBufferReady, until the engine stops or less than a full chunk remains.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ReadLoop extends Lambda implements Function0 {
    final AudioEngine engine;

    public final Unit invoke() {
        // A partial chunk stays buffered for a later pass. readBuffer is reused on each pass, so a
        // handler that keeps the array sees it overwritten.
        while (this.engine.running && this.engine.ringBuffer.readInto(this.engine.playBufferSize, this.engine.readBuffer)) {
            this.engine.onBufferReady.invoke(this.engine.readBuffer);
        }

        return Unit.INSTANCE;
    }

    ReadLoop(AudioEngine engine) {
        super(0);
        this.engine = engine;
    }
}
