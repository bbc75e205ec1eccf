/*
 * Turns its thread into a looper thread that receives the recorder's periodic notifications,
 * running a ReadLoop drain on each one.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import android.media.AudioRecord;
import android.os.Handler;
import android.os.Looper;

public final class RecordThread extends Lambda implements Function0 {
    final AudioEngine engine;

    public Unit invoke(){
        // prepare must come first so that myLooper below returns this thread's looper and the
        // Handler delivers callbacks here.
        Looper.prepare();
        AudioRecord record = AudioEngine.getAudioRecord(this.engine);
        record.setRecordPositionUpdateListener(AudioSupport.createRecordPositionListener((Function0)(new ReadLoop(this.engine))), new Handler(Looper.myLooper()));
        // The period counts frames, and mono 16-bit frames are two bytes each, so each
        // notification covers 2 × playBufferSize bytes of capture.
        AudioEngine.getAudioRecord(this.engine).setPositionNotificationPeriod(this.engine.playBufferSize);
        // loop blocks until the looper quits, so invoke does not return while notifications are
        // being handled.
        Looper.loop();
        return Unit.INSTANCE;
    }

    public RecordThread(AudioEngine engine) {
        super(0);
        this.engine = engine;
    }
}
