/*
 * Holds five event callbacks and declares the native methods of a library that the static
 * initializer loads. Each callback has a public field, a getter that throws
 * UninitializedPropertyAccessException while the field is null, a setter, a registering overload
 * and a dispatching overload that passes its arguments to the stored function. A callback must be
 * registered before its event is dispatched, or the dispatch throws. The native methods have no
 * Java body. ChirpConnectNativeInterface wraps one instance and forwards its calls here.
 */
package io.chirp.connect;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;


public final class ChirpConnectNative {
    /**
     * Companion has no members. This shared instance is created during class initialization,
     * before the static block at the end of the class runs.
     */
    public static final ChirpConnectNative.Companion Companion = new ChirpConnectNative.Companion((byte)0);
    /**
     * Every callback field starts null and is public, so code can assign it directly and skip the
     * setters' null check. The setter, the registering overload and direct writes all target the
     * same field, so the last write wins.
     */
    public Function2<? super byte[], ? super Integer, Unit> onSendingCallback;
    public Function2<? super byte[], ? super Integer, Unit> onSentCallback;
    public Function2<? super byte[], ? super Integer, Unit> onReceivedCallback;
    public Function1<? super Integer, Unit> onReceivingCallback;
    public Function2<? super Integer, ? super Integer, Unit> onStateChangedCallback;

    /**
     * Returns the state callback, or throws UninitializedPropertyAccessException naming
     * onStateChangedCallback when none is set. The cast only removes the wildcard bounds so that
     * callers can invoke the callback with Integer arguments.
     */
    public final Function2<Integer, Integer, Unit> getOnStateChangedCallback() {
        Function2<? super Integer, ? super Integer, Unit> callback = this.onStateChangedCallback;
        if(callback == null) {
            Intrinsics.throwUninitializedPropertyAccessException("onStateChangedCallback");
        }

        return (Function2<Integer, Integer, Unit>) callback;
    }

    /**
     * Intrinsics rejects a null value, with the parameter reported as "<set-?>". A non-null value
     * overwrites any earlier callback.
     */
    public final void setOnStateChangedCallback(Function2<? super Integer, ? super Integer, Unit> value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        this.onStateChangedCallback = value;
    }

    /**
     * Uses the same null-means-unset rule as the state getter. ChirpConnectNativeInterface.onSent
     * dispatches through this getter instead of calling onSent(byte[], int).
     */
    public final Function2<byte[], Integer, Unit> getOnSentCallback() {
        Function2<? super byte[], ? super Integer, Unit> callback = this.onSentCallback;
        if(callback == null) {
            Intrinsics.throwUninitializedPropertyAccessException("onSentCallback");
        }

        return (Function2<byte[], Integer, Unit>) callback;
    }

    public final void setOnSentCallback(Function2<? super byte[], ? super Integer, Unit> value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        this.onSentCallback = value;
    }

    public final Function2<byte[], Integer, Unit> getOnReceivedCallback() {
        Function2<? super byte[], ? super Integer, Unit> callback = this.onReceivedCallback;
        if(callback == null) {
            Intrinsics.throwUninitializedPropertyAccessException("onReceivedCallback");
        }

        return (Function2<byte[], Integer, Unit>) callback;
    }

    public final void setOnReceivedCallback(Function2<? super byte[], ? super Integer, Unit> value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        this.onReceivedCallback = value;
    }

    public final Function1<Integer, Unit> getOnReceivingCallback() {
        Function1<? super Integer, Unit> callback = this.onReceivingCallback;
        if(callback == null) {
            Intrinsics.throwUninitializedPropertyAccessException("onReceivingCallback");
        }

        return (Function1<Integer, Unit>) callback;
    }

    public final void setOnReceivingCallback(Function1<? super Integer, Unit> value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        this.onReceivingCallback = value;
    }

    public final Function2<byte[], Integer, Unit> getOnSendingCallback() {
        Function2<? super byte[], ? super Integer, Unit> callback = this.onSendingCallback;
        if(callback == null) {
            Intrinsics.throwUninitializedPropertyAccessException("onSendingCallback");
        }

        return (Function2<byte[], Integer, Unit>) callback;
    }

    public final void setOnSendingCallback(Function2<? super byte[], ? super Integer, Unit> value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        this.onSendingCallback = value;
    }

    /**
     * Stores the callback in the same field as setOnStateChangedCallback. The only difference is
     * that a null argument is reported under the name onStateChangedCallback.
     */
    public final void onStateChanged(Function2<? super Integer, ? super Integer, Unit> callback) {
        Intrinsics.checkParameterIsNotNull(callback, "onStateChangedCallback");
        this.onStateChangedCallback = callback;
    }

    /**
     * Boxes both ints to Integer and hands them to the registered callback in the order oldState,
     * newState. If nothing was registered, the call throws before any callback runs.
     */
    public final void onStateChanged(int oldState, int newState) {
        Function2<? super Integer, ? super Integer, Unit> callback = this.onStateChangedCallback;
        if(callback == null) {
            Intrinsics.throwUninitializedPropertyAccessException("onStateChangedCallback");
        }

        callback.invoke(oldState, newState);
    }

    public final void onSent(Function2<? super byte[], ? super Integer, Unit> callback) {
        Intrinsics.checkParameterIsNotNull(callback, "onSentCallback");
        this.onSentCallback = callback;
    }

    /**
     * The payload check runs first. A null payload therefore throws even when no sent callback is
     * set, and the callback lookup is never reached.
     */
    public final void onSent(byte[] payload, int channel) {
        Intrinsics.checkParameterIsNotNull(payload, "payload");
        Function2<? super byte[], ? super Integer, Unit> callback = this.onSentCallback;
        if(callback == null) {
            Intrinsics.throwUninitializedPropertyAccessException("onSentCallback");
        }

        callback.invoke(payload, channel);
    }

    public final void onReceived(Function2<? super byte[], ? super Integer, Unit> callback) {
        Intrinsics.checkParameterIsNotNull(callback, "onReceivedCallback");
        this.onReceivedCallback = callback;
    }

    /**
     * Passes payload to the callback as given, including null. The call throws only when no
     * received callback has been registered.
     */
    public final void onReceived(byte[] payload, int channel) {
        Function2<? super byte[], ? super Integer, Unit> callback = this.onReceivedCallback;
        if(callback == null) {
            Intrinsics.throwUninitializedPropertyAccessException("onReceivedCallback");
        }

        callback.invoke(payload, channel);
    }

    public final void onReceiving(Function1<? super Integer, Unit> callback) {
        Intrinsics.checkParameterIsNotNull(callback, "onReceivingCallback");
        this.onReceivingCallback = callback;
    }

    /**
     * Dispatches the channel alone, boxed to Integer. The one-argument callback receives no
     * payload.
     */
    public final void onReceiving(int channel) {
        Function1<? super Integer, Unit> callback = this.onReceivingCallback;
        if(callback == null) {
            Intrinsics.throwUninitializedPropertyAccessException("onReceivingCallback");
        }

        callback.invoke(channel);
    }

    public final void onSending(Function2<? super byte[], ? super Integer, Unit> callback) {
        Intrinsics.checkParameterIsNotNull(callback, "onSendingCallback");
        this.onSendingCallback = callback;
    }

    /**
     * Uses the same order as onSent: payload is checked for null first, then the callback is
     * looked up and invoked with payload and channel.
     */
    public final void onSending(byte[] payload, int channel) {
        Intrinsics.checkParameterIsNotNull(payload, "payload");
        Function2<? super byte[], ? super Integer, Unit> callback = this.onSendingCallback;
        if(callback == null) {
            Intrinsics.throwUninitializedPropertyAccessException("onSendingCallback");
        }

        callback.invoke(payload, channel);
    }

    /**
     * Takes key and secret as given. ChirpConnectNativeInterface.newSdk rejects null for either
     * one before it calls this method.
     */
    public final native int newSdk(String key, String secret);

    public final native int delete();

    /**
     * Has no fields or methods. The public byte constructor delegates to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }

    public final native int setConfig(String config);

    public final native int setAutoMute(boolean autoMute);

    public final native int setVolume(float volume);

    public final native int setInputSampleRate(int sampleRate);

    public final native int setOutputSampleRate(int sampleRate);

    /**
     * The length is passed next to the array rather than taken from buffer.length. The returned
     * array comes straight from the native side.
     */
    public final native byte[] processOutput(byte[] buffer, int length);

    public final native int processInput(byte[] buffer, int length);

    public final native int pause(boolean paused);

    public final native int start();

    public final native int stop();

    public final native boolean isOfflineMode();

    public final native int getState();

    public final native int getChannelState(int channel);

    public final native int getChannelCount();

    public final native int getTransmissionChannel();

    public final native int setTransmissionChannel(int channel);

    public final native byte[] randomPayload(int length);

    public final native int setRandomSeed(int seed);

    public final native int isValidPayload(byte[] payload, int length);

    public final native int getMaxPayloadLength();

    public final native String getProtocolName();

    public final native int getProtocolVersion();

    /**
     * Computes a float from a payload length alone, so no payload bytes are needed for the query.
     */
    public final native float getDurationForPayloadLength(int payloadLength);

    public final native String asString(byte[] payload, int length);

    public final native int sendPayload(byte[] payload, int length);

    static {
        // NativeLoadGate returns true as written, so the library is loaded when this class
        // initializes. If the load is skipped, any native method here throws UnsatisfiedLinkError
        // when called, while the callback methods above keep working.
        if(NativeLoadGate.getEnabled()) {
            System.loadLibrary("chirp-connect-native");
        }
    }
}
