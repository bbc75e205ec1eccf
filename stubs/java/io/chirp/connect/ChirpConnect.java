package io.chirp.connect;

import android.content.Context;
import android.media.AudioTrack;

import io.chirp.connect.models.ChirpError;

import java.io.Closeable;

import kotlin.jvm.functions.Function1;
import unnamed.AudioEngine;
import unnamed.AudioSupport;
import unnamed.PlayLoop;

/**
 * Stand-in for the Chirp Connect SDK 3.x's main class, io.chirp.connect.ChirpConnect (the one
 * class of the SDK missing from the tree; its native bridge ChirpConnectNative /
 * ChirpConnectNativeInterface / ChirpConnectNativeStatic / SdkInfo and its audio classes
 * AudioEngine / PlayLoop are the tree's own): only the members AttendanceCheckingActivity calls.
 *
 * <p>A device stand-in: it drives the tree's ChirpConnectNativeInterface over the native stand-in
 * libchirp-connect-native.so (stubs/native/chirp-connect-native.c), which keeps whether the SDK is
 * created, configured and running. Every call returns a {@link ChirpError} with the stand-in's own
 * code (0 = success, the others listed in that file) and its wording from
 * {@link SdkInfo#describeErrorCode(int)}. Started with sending on, it plays the native output
 * (silence) through the tree's AudioEngine and PlayLoop on an AudioTrack, paced at the sample
 * rate; nothing is listened to (the app starts with receiving off).
 */
public class ChirpConnect implements Closeable {

    /** The code this layer adds to the native stand-in's: no sample rate to play at. */
    static final int NO_AUDIO_OUTPUT = 6;

    private final ChirpConnectNativeInterface nativeInterface;
    private boolean closed;
    private AudioEngine audioEngine;
    private Thread playThread;

    /** Empty credentials leave the SDK uncreated: later calls then return code 1 (not ready). */
    public ChirpConnect(Context context, String key, String secret) {
        this.nativeInterface = new ChirpConnectNativeInterface();
        nativeInterface.newSdk(key != null ? key : "", secret != null ? secret : "");
    }

    /** Sets the config string (from the Chirp developer hub). */
    public ChirpError setConfig(String config) {
        return error(nativeInterface.setConfig(config != null ? config : ""));
    }

    /** Starts the SDK; with send on, the speaker plays its output. */
    public ChirpError start(boolean send, boolean receive) {
        if (send && AudioSupport.findSupportedSampleRate() <= 0) {
            return error(NO_AUDIO_OUTPUT);
        }
        int code = nativeInterface.start();
        if (code == 0 && send) {
            startPlayback();
        }
        return error(code);
    }

    public ChirpError stop() {
        stopPlayback();
        return error(nativeInterface.stop());
    }

    /** Sends a payload; the SDK must be running. */
    public ChirpError send(byte[] payload) {
        return error(nativeInterface.sendPayload(payload, payload.length));
    }

    /** Releases the native instance; later calls return code 1. Closing twice is harmless. */
    @Override
    public void close() {
        if (!closed) {
            closed = true;
            stopPlayback();
            nativeInterface.delete();
        }
    }

    private void startPlayback() {
        AudioEngine engine = new AudioEngine();
        nativeInterface.setOutputSampleRate(engine.sampleRate);
        engine.audioTrack = new AudioTrack(engine.playConfig.streamType, engine.sampleRate, engine.playConfig.channelConfig,
                engine.playConfig.audioFormat, engine.playBufferSize, engine.playConfig.mode);
        engine.audioTrack.play();
        engine.running = true;
        long bytesPerSecond = (long) engine.sampleRate * engine.playConfig.bytesPerSample;
        Function1<byte[], byte[]> output = buffer -> {
            byte[] samples = nativeInterface.processOutput(buffer, buffer.length);
            try {
                // A device's AudioTrack takes the samples at the sample rate.
                Thread.sleep(Math.max(1L, buffer.length * 1000L / bytesPerSecond));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return samples;
        };
        PlayLoop loop = new PlayLoop(engine, output);
        playThread = new Thread(loop::invoke, "chirp-play");
        playThread.start();
        audioEngine = engine;
    }

    private void stopPlayback() {
        if (audioEngine == null) {
            return;
        }
        audioEngine.running = false;
        try {
            playThread.join(2000L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        audioEngine.stopPlayback();
        audioEngine = null;
        playThread = null;
    }

    private static ChirpError error(int code) {
        return new ChirpError(code, SdkInfo.describeErrorCode(code));
    }
}
