package io.chirp.connect;

import android.content.Context;

import io.chirp.connect.interfaces.ConnectEventListener;
import io.chirp.connect.models.ChirpError;

import java.io.Closeable;

import kotlin.Unit;

/**
 * Stand-in for the Chirp Connect SDK 3.x's main class, io.chirp.connect.ChirpConnect (the one
 * class of the SDK missing from the tree; its native bridge ChirpConnectNative /
 * ChirpConnectNativeInterface / ChirpConnectNativeStatic / SdkInfo is the tree's own).
 *
 * <p>A device stand-in: it drives the tree's ChirpConnectNativeInterface over the native stand-in
 * libchirp-connect-native.so (stubs/native/chirp-connect-native.c), which keeps the SDK state
 * (created, config, stopped/running/sending) and returns the Chirp C SDK's error codes; every call
 * here returns a {@link ChirpError} whose code is that native code (0 = success) and whose message
 * is {@link SdkInfo#describeErrorCode(int)}. Audio is not rebuilt: start() opens no microphone or
 * speaker, send() plays no sound (it raises onSending/onSent at once), nothing is ever received.
 * The library must be on java.library.path (the build's surefire argLine sets it).
 */
public class ChirpConnect implements Closeable {

    /** Codes the Java layer adds above the C SDK's (chirp_connect_errors.h numbering). */
    static final int SENDING_NOT_ENABLED = 205;

    private final Context context;
    private final ChirpConnectNativeInterface nativeInterface;
    private volatile ConnectEventListener listener;
    private boolean sendEnabled = true;
    private boolean receiveEnabled = true;
    private boolean closed;

    /**
     * Creates the SDK instance with the application key and secret. Empty credentials leave it
     * uncreated: later calls then return code 2 (not initialised).
     */
    public ChirpConnect(Context context, String key, String secret) {
        this.context = context;
        this.nativeInterface = new ChirpConnectNativeInterface();
        nativeInterface.onStateChanged((oldState, newState) -> {
            ConnectEventListener l = listener;
            if (l != null) {
                l.onStateChanged(oldState, newState);
            }
            return Unit.INSTANCE;
        });
        nativeInterface.onSending((payload, channel) -> {
            ConnectEventListener l = listener;
            if (l != null) {
                l.onSending(payload, channel);
            }
            return Unit.INSTANCE;
        });
        nativeInterface.onSent((payload, channel) -> {
            ConnectEventListener l = listener;
            if (l != null) {
                l.onSent(payload, channel);
            }
            return Unit.INSTANCE;
        });
        nativeInterface.onReceiving(channel -> {
            ConnectEventListener l = listener;
            if (l != null) {
                l.onReceiving(channel);
            }
            return Unit.INSTANCE;
        });
        nativeInterface.onReceived((payload, channel) -> {
            ConnectEventListener l = listener;
            if (l != null) {
                l.onReceived(payload, channel);
            }
            return Unit.INSTANCE;
        });
        nativeInterface.newSdk(key != null ? key : "", secret != null ? secret : "");
    }

    /** Sets the config string (from the Chirp developer hub); the SDK must not be running. */
    public ChirpError setConfig(String config) {
        return error(nativeInterface.setConfig(config != null ? config : ""));
    }

    /** Starts sending and receiving. */
    public ChirpError start() {
        return start(true, true);
    }

    /** Starts the SDK with sending and/or receiving enabled. */
    public ChirpError start(boolean send, boolean receive) {
        int code = nativeInterface.start();
        if (code == 0) {
            sendEnabled = send;
            receiveEnabled = receive;
        }
        return error(code);
    }

    public ChirpError stop() {
        return error(nativeInterface.stop());
    }

    /** Sends a payload (at most getMaxPayloadLength() bytes); the SDK must be running with send enabled. */
    public ChirpError send(byte[] payload) {
        if (payload == null) {
            return error(21);
        }
        if (!sendEnabled && nativeInterface.getState() >= 3) {
            return error(SENDING_NOT_ENABLED);
        }
        return error(nativeInterface.sendPayload(payload, payload.length));
    }

    /** 0 not created, 1 stopped, 2 paused, 3 running, 4 sending, 5 receiving. */
    public int getState() {
        return nativeInterface.getState();
    }

    public void setListener(ConnectEventListener listener) {
        this.listener = listener;
    }

    /** Releases the native instance; later calls return code 2. Closing twice is harmless. */
    @Override
    public void close() {
        if (!closed) {
            closed = true;
            nativeInterface.delete();
        }
    }

    private static ChirpError error(int code) {
        return new ChirpError(code, SdkInfo.describeErrorCode(code));
    }
}
