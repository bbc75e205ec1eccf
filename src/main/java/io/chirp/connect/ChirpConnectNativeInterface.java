/*
 * Wraps one ChirpConnectNative, created with each instance and never replaced, and forwards every
 * call to it. Methods that take an object first reject null through Intrinsics, which names the
 * parameter, so a null string, array or callback fails in Java before the wrapped method runs.
 * Native results come back unchanged. Callback methods split into registration, which stores the
 * function in the wrapped object, and dispatch, which fetches it through the matching getter and
 * invokes it. Dispatching before registering throws UninitializedPropertyAccessException.
 */
package io.chirp.connect;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;


public final class ChirpConnectNativeInterface {
    /**
     * The field is private and set per instance, so two wrappers keep separate callbacks and make
     * separate calls into newSdk and delete.
     */
    private ChirpConnectNative nativeImpl = new ChirpConnectNative();

    /**
     * A null config throws before the native call. Any other string passes through with no check
     * on this side.
     */
    public final int setConfig(String config) {
        Intrinsics.checkParameterIsNotNull(config, "config");
        return this.nativeImpl.setConfig(config);
    }

    public final int setAutoMute(boolean autoMute) {
        return this.nativeImpl.setAutoMute(autoMute);
    }

    public final int setVolume(float volume) {
        return this.nativeImpl.setVolume(volume);
    }

    public final int setInputSampleRate(int sampleRate) {
        return this.nativeImpl.setInputSampleRate(sampleRate);
    }

    public final int setOutputSampleRate(int sampleRate) {
        return this.nativeImpl.setOutputSampleRate(sampleRate);
    }

    /**
     * Only the array is checked for null. Its length and the native result array are passed
     * through as given.
     */
    public final byte[] processOutput(byte[] payload, int length) {
        Intrinsics.checkParameterIsNotNull(payload, "payload");
        return this.nativeImpl.processOutput(payload, length);
    }

    public final int processInput(byte[] payload, int length) {
        Intrinsics.checkParameterIsNotNull(payload, "payload");
        return this.nativeImpl.processInput(payload, length);
    }

    public final int pause(boolean paused) {
        return this.nativeImpl.pause(paused);
    }

    /**
     * start, stop and pause return the native int untouched, so callers check the value
     * themselves.
     */
    public final int start() {
        return this.nativeImpl.start();
    }

    public final int stop() {
        return this.nativeImpl.stop();
    }

    public final boolean isOfflineMode() {
        return this.nativeImpl.isOfflineMode();
    }

    public final int getState() {
        return this.nativeImpl.getState();
    }

    public final int getChannelState(int channel) {
        return this.nativeImpl.getChannelState(channel);
    }

    public final int getChannelCount() {
        return this.nativeImpl.getChannelCount();
    }

    public final int getTransmissionChannel() {
        return this.nativeImpl.getTransmissionChannel();
    }

    public final int setTransmissionChannel(int channel) {
        return this.nativeImpl.setTransmissionChannel(channel);
    }

    public final byte[] randomPayload(int length) {
        return this.nativeImpl.randomPayload(length);
    }

    public final int setRandomSeed(int seed) {
        return this.nativeImpl.setRandomSeed(seed);
    }

    public final int isValidPayload(byte[] payload, int length) {
        Intrinsics.checkParameterIsNotNull(payload, "payload");
        return this.nativeImpl.isValidPayload(payload, length);
    }

    public final int getMaxPayloadLength() {
        return this.nativeImpl.getMaxPayloadLength();
    }

    public final String getProtocolName() {
        return this.nativeImpl.getProtocolName();
    }

    public final int getProtocolVersion() {
        return this.nativeImpl.getProtocolVersion();
    }

    public final float getDurationForPayloadLength(int payloadLength) {
        return this.nativeImpl.getDurationForPayloadLength(payloadLength);
    }

    public final String asString(byte[] payload, int length) {
        Intrinsics.checkParameterIsNotNull(payload, "payload");
        return nativeImpl.asString(payload, length);
    }

    public final int sendPayload(byte[] payload, int length) {
        Intrinsics.checkParameterIsNotNull(payload, "payload");
        return this.nativeImpl.sendPayload(payload, length);
    }

    /**
     * Key is checked before secret, so when both are null the error message names key.
     */
    public final int newSdk(String key, String secret) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        Intrinsics.checkParameterIsNotNull(secret, "secret");
        return this.nativeImpl.newSdk(key, secret);
    }

    public final int delete() {
        return this.nativeImpl.delete();
    }

    /**
     * A null callback is rejected here and again in the wrapped onStateChanged. Both checks use
     * the name onStateChangedCallback.
     */
    public final void onStateChanged(Function2<? super Integer, ? super Integer, Unit> callback) {
        Intrinsics.checkParameterIsNotNull(callback, "onStateChangedCallback");
        this.nativeImpl.onStateChanged(callback);
    }

    /**
     * Fetches the callback through the getter instead of calling the wrapped dispatch overload. An
     * unset callback still throws UninitializedPropertyAccessException, but from the getter.
     */
    public final void onStateChanged(int oldState, int newState) {
        this.nativeImpl.getOnStateChangedCallback().invoke(oldState, newState);
    }

    public final void onSent(Function2<? super byte[], ? super Integer, Unit> callback) {
        Intrinsics.checkParameterIsNotNull(callback, "onSentCallback");
        this.nativeImpl.onSent(callback);
    }

    public final void onSent(byte[] payload, int channel) {
        Intrinsics.checkParameterIsNotNull(payload, "payload");
        this.nativeImpl.getOnSentCallback().invoke(payload, channel);
    }

    public final void onReceived(Function2<? super byte[], ? super Integer, Unit> callback) {
        Intrinsics.checkParameterIsNotNull(callback, "onReceivedCallback");
        this.nativeImpl.onReceived(callback);
    }

    /**
     * Adds a null check on payload that the wrapped onReceived(byte[], int) does not make, so a
     * null payload throws here before the callback is looked up.
     */
    public final void onReceived(byte[] payload, int channel) {
        Intrinsics.checkParameterIsNotNull(payload, "payload");
        this.nativeImpl.getOnReceivedCallback().invoke(payload, channel);
    }

    public final void onReceiving(Function1<? super Integer, Unit> callback) {
        Intrinsics.checkParameterIsNotNull(callback, "onReceivingCallback");
        this.nativeImpl.onReceiving(callback);
    }

    public final void onReceiving(int channel) {
        // The one-argument callback takes the channel, boxed to an Integer.
        this.nativeImpl.getOnReceivingCallback().invoke(channel);
    }

    public final void onSending(Function2<? super byte[], ? super Integer, Unit> callback) {
        Intrinsics.checkParameterIsNotNull(callback, "onSendingCallback");
        this.nativeImpl.onSending(callback);
    }

    /**
     * Checks payload, then invokes the callback stored by onSending(Function2). The getter throws
     * if none is stored.
     */
    public final void onSending(byte[] payload, int channel) {
        Intrinsics.checkParameterIsNotNull(payload, "payload");
        this.nativeImpl.getOnSendingCallback().invoke(payload, channel);
    }
}
