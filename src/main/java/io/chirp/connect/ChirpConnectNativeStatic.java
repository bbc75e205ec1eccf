/*
 * Declares native queries for version text, build text and error-code text, reached only through
 * the single instance field.
 */
package io.chirp.connect;

public final class ChirpConnectNativeStatic {
    public static final ChirpConnectNativeStatic instance = new ChirpConnectNativeStatic();

    public final native String getVersion();

    public final native String getBuild();

    public final native String errorCodeToString(int code);

    private ChirpConnectNativeStatic() {

    }
}
