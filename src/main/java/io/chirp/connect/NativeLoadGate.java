/*
 * Supplies the flag that decides whether ChirpConnectNative loads its library. The flag starts
 * true, and this class has no setter for it.
 */
package io.chirp.connect;

public final class NativeLoadGate {
    public static final boolean getEnabled() {
        return enabled;
    }

    private static boolean enabled = true;
}
